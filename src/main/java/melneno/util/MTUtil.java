/*
 * Static helpers for the mod, built around isDevEnv: a probe at class load decides whether the
 * development or production member names apply. getField, getValue, setValue and getMethod use
 * that flag to pick which of two names to look up, and print the class's declared members to
 * stderr before rethrowing when a lookup fails. The sound and particle helpers branch on isServer:
 * on the server thread they act directly or send to a dimension, and on any other thread they send
 * a message to the server through MTPacketHandler. notify and log run String.format on their
 * arguments before passing the text on.
 */
package melneno.util;

import melneno.FlexibleSkillMod;
import melneno.core.MTPacketHandler;
import melneno.network.MTMessagePlaySound;
import melneno.network.MTMessageSpawnParticle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.fml.common.thread.SidedThreadGroups;

import org.apache.logging.log4j.Level;

// 開発環境と本番環境の判定
// 本番環境ではメソッド名・変数名が難読化されるから
public final class MTUtil {

    /**
     * True only when EntityLivingBase declares applyPotionDamageCalculations(DamageSource, float)
     * under that exact name; it is fixed once per class load, so every later lookup makes the same
     * name choice.
     */
    public static final boolean isDevEnv;
    static {
        Method reflect = null;
        try {
            // Any Exception from this lookup, such as NoSuchMethodException or SecurityException,
            // leaves reflect null, so the flag becomes false instead of class loading failing.
            reflect = EntityLivingBase.class.getDeclaredMethod("applyPotionDamageCalculations",
                    DamageSource.class, float.class);
        } catch (Exception e) {
            // 見つからなければ本番環境
        }
        isDevEnv = reflect != null;
    }

    /**
     * Private constructor; the class holds only static members.
     */
    private MTUtil() {}

    // 宣言しているフィールド一覧を出力
    public static void printDeclaredFields(Class<?> clazz) {
        System.err.printf("Declared Fields:\n");
        System.err.printf("class %s\n", clazz.getSimpleName());
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // %3d pads the index to three columns and %-20s left-aligns the type name in twenty,
            // so fields line up; for example index 3, an int named count, prints as "      3: int"
            // padded, then "count".
            System.err.printf("    %3d: %-20s %s\n", i, field.getType().getSimpleName(), field.getName());
        }
    }

    // 宣言しているメソッド一覧を出力
    public static void printDeclaredMethods(Class<?> clazz) {
        System.err.printf("Declared Methods:\n");
        System.err.printf("class %s\n", clazz.getSimpleName());
        Method[] methods = clazz.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            // Simple names of each parameter type are collected so they can be joined as "int,
            // float" inside the parentheses.
            String[] paramTypes = new String[method.getParameterTypes().length];
            for (int j = 0; j < paramTypes.length; j++)
                paramTypes[j] = method.getParameterTypes()[j].getSimpleName();
            System.err.printf("    %3d: %-20s %s(%s)\n", i, method.getReturnType().getSimpleName(), method.getName(),
                    String.join(", ", paramTypes));
        }
    }

    // コンストラクタを取得
    public static <T> Constructor<T> getConstructor(Class<T> clazz, Class<?>... argTypes) {
        Constructor<T> constructor = null;
        try {
            // Only constructors declared by clazz itself are found, and argTypes must match the
            // parameter types exactly.
            constructor = clazz.getDeclaredConstructor(argTypes);
            constructor.setAccessible(true);
        } catch (NoSuchMethodException | SecurityException e) {
            // On NoSuchMethodException or SecurityException the trace is printed and null is
            // returned instead of an exception being thrown.
            e.printStackTrace();
        }
        return constructor;
    }

    // コンストラクタのインスタンス化
    public static <T> T newInstance(Constructor<T> constructor, Object... args) {
        try {
            // Exceptions thrown inside the constructor arrive wrapped in InvocationTargetException
            // and, like the other reflective failures, are printed and turn into a null result.
            return constructor.newInstance(args);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    // プログラムがサーバースレッドで動いているか判定
    public static boolean isServer() {
        // Compares thread group identity, so any thread created outside the server group counts as
        // client side.
        return Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER;
    }

    // プレイヤーに通知する
    // actionBar はアクションバーに表示するか
    // あとはString.format()と同じ
    public static void notify(EntityPlayer player, boolean actionBar, String format, Object... object) {
        // The formatted text becomes the key of a TextComponentTranslation with no arguments; for
        // example, notify(p, true, "Lv %d", 5) sends the key "Lv 5" with the actionBar flag.
        String string = String.format(format, object);
        player.func_146105_b(new TextComponentTranslation(string), actionBar);
    }

    // ログに書き込む
    // あとはString.format()と同じ
    public static void log(Level level, String format, Object... object) {
        String message = String.format(format, object);
        FlexibleSkillMod.LOGGER.log(level, message);
    }

    // 音を再生する
    public static void playSound(World world, double x, double y, double z,
            SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // クライアントからはパケットを経由してサーバーで鳴らす
        if (isServer())
            world.func_184148_a(null, x, y, z, sound, category, volume, pitch);
        else
            MTPacketHandler.sendToServer(new MTMessagePlaySound(x, y, z, sound, category, volume, pitch));
    }

    // パーティクルを生成する
    public static void spawnParticle(DimensionType dimension, IParticleData particleType,
            double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // A null entity and false mean the particle is not tied to any entity.
        MTUtil.spawnParticle(dimension, particleType, x, y, z, xSpeed, ySpeed, zSpeed, null, false);
    }

    // パーティクルを生成する
    // entity と shouldDieWithEntity はそのままメッセージに入れる
    public static void spawnParticle(DimensionType dimension, IParticleData particleType,
            double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            Entity entity, boolean shouldDieWithEntity) {
        // dimension が無ければ何もしない
        if (dimension == null)
            return;

        // サーバーだったらそのディメンションのクライアントに送る
        // クライアントだったらサーバーに送る
        if (isServer())
            MTPacketHandler.sendToDimension(
                    new MTMessageSpawnParticle(dimension, particleType, x, y, z, xSpeed, ySpeed, zSpeed, entity,
                            shouldDieWithEntity),
                    dimension);
        else
            MTPacketHandler.sendToServer(
                    new MTMessageSpawnParticle(dimension, particleType, x, y, z, xSpeed, ySpeed, zSpeed, entity,
                            shouldDieWithEntity));
    }

    // パーティクルを生成する
    // パーティクル生成に必要な情報は全てmessageに入れておく
    public static void spawnParticle(MTMessageSpawnParticle message) {
        // サーバーだったらそのディメンションのクライアントに送る
        // クライアントだったらサーバーに送る
        if (isServer())
            MTPacketHandler.sendToDimension(message, message.dimensionType);
        else
            MTPacketHandler.sendToServer(message);
    }

    // ------------------------------------------------------------------
    // 直接フィールドやメソッドにアクセスするときに使うユーティリティ関数
    // ------------------------------------------------------------------

    // フィールドを取得
    public static Field getField(Class<?> clazz, String fieldNameDev, String fieldNameProd) {
        Field field = null;
        try {
            // Only fields declared directly by clazz are searched, not inherited ones, so clazz
            // must be the declaring class.
            field = clazz.getDeclaredField(isDevEnv ? fieldNameDev : fieldNameProd);
        } catch (Exception e) {
            // Printing every declared field before wrapping the failure in a RuntimeException lets
            // the correct name be read from stderr.
            MTUtil.printDeclaredFields(clazz);
            throw new RuntimeException(e);
        }
        field.setAccessible(true);
        return field;
    }

    // フィールドの値を取得
    public static <R, T> R getValue(Class<? super T> clazz, T instance, String fieldNameDev, String fieldNameProd) {
        try {
            // The cast to R is unchecked, so a wrong target type surfaces as a ClassCastException
            // where the caller assigns the result; any failure, including getField's own
            // RuntimeException, is wrapped again.
            return (R) getField(clazz, fieldNameDev, fieldNameProd).get(instance);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // フィールドの値を設定
    public static <T> void setValue(Class<? super T> clazz, T instance, String fieldNameDev, String fieldNameProd,
            Object value) {
        try {
            // The value must be assignable to the field's type, or set throws
            // IllegalArgumentException, which is wrapped in a RuntimeException.
            getField(clazz, fieldNameDev, fieldNameProd).set(instance, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // メソッド取得
    // dev が難読化前の名前で prod が難読化後の名前
    public static Method getMethod(Class<?> clazz, String methodNameDev, String methodNameProd,
            Class<?>... paramTypes) {
        Method method = null;
        try {
            // paramTypes must match the declared parameter types exactly; inherited methods are
            // not found.
            method = clazz.getDeclaredMethod(isDevEnv ? methodNameDev : methodNameProd, paramTypes);
        } catch (Exception e) {
            // Dumps the declared methods with their signatures before rethrowing, so the right
            // name and parameter list can be checked.
            MTUtil.printDeclaredMethods(clazz);
            throw new RuntimeException(e);
        }
        // Makes private or protected methods invocable through the returned Method.
        method.setAccessible(true);
        return method;
    }
}
