/*
 * Static helpers for entities: vector and motion arithmetic, attribute modifiers with forwarding
 * from client to server, player lookup by UUID, fake players whose names are used only once, food
 * stat changes, and an entity ID that can cross a network buffer. The ID helpers form one chain.
 * getIDFromEntity yields a UUID for a player or an Integer for any other entity.
 * writeEntityIDtoBuf and readEntityIDfromBuf carry that ID behind a kind tag, and getEntityFromID
 * resolves it again. The static list of fake player names is the only shared state.
 */
package melneno.util;

import com.mojang.authlib.GameProfile;

import melneno.core.MTConstants;
import melneno.core.MTPacketHandler;
import melneno.network.MTMessageModifyAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public final class MTEntityUtil {

	private MTEntityUtil() {}

	// その他もろもろ


	// entity1から見たentity2へのベクトルを取得する
	// 単位ベクトルじゃないので注意
	public static Vec3d getVectorE1toE2(Entity entity1, Entity entity2, double fromHeight, double toHeight) {

		// Each component is entity2's value minus entity1's, so the vector points from entity1
		// toward entity2; swapping the arguments negates it.
		double x = entity2.field_70165_t - entity1.field_70165_t;

		// 高さはそれぞれfromHeight, toHeightだけ上から測る
		double y = (entity2.field_70163_u + toHeight) - (entity1.field_70163_u + fromHeight);

		double z = entity2.field_70161_v - entity1.field_70161_v;

		Vec3d ret = new Vec3d(x, y, z);

		// ほぼ同じ位置ならゼロベクトルにする
		if(ret.func_72430_b(ret) < 0.00000001) {
			ret = Vec3d.field_186680_a;
		}

		return ret;
	}





	/** プレイヤーから見たアクティブ片手を取得する */
	public static EnumHandSide getActiveHandSide(EntityPlayer player)
	{
		EnumHandSide mainHand = player.func_184591_cq();
		EnumHand activeHand = player.func_184600_cs();
		// The XOR is true when exactly one of "main side is right" and "active hand is main"
		// holds. Right-handed with the main hand gives RIGHT, right-handed with the off hand gives
		// LEFT, left-handed with the main hand gives LEFT, and left-handed with the off hand gives
		// RIGHT.
		return ((mainHand == EnumHandSide.RIGHT) ^ (activeHand == EnumHand.MAIN_HAND)) ? EnumHandSide.LEFT : EnumHandSide.RIGHT;
	}



	public static void setMotion(Entity entity, Vec3d vec) {
		entity.field_70159_w = vec.field_72450_a;
		entity.field_70181_x = vec.field_72448_b;
		entity.field_70179_y = vec.field_72449_c;
	}

	public static void addMotion(Entity entity, Vec3d direction, double norm) {
		// The vector from MTMathUtil.stretchVec is added on top of the current motion, so
		// successive calls accumulate.
		Vec3d vec = MTMathUtil.stretchVec(direction, norm);
		entity.field_70159_w += vec.field_72450_a;
		entity.field_70181_x += vec.field_72448_b;
		entity.field_70179_y += vec.field_72449_c;
	}

	/**
	 * All three components scale alike: 0 stops the entity, 1 leaves it unchanged, and a negative
	 * multiplier reverses its direction.
	 */
	public static void multiplyMotion(Entity entity, double multiplier) {
		entity.field_70159_w *= multiplier;
		entity.field_70181_x *= multiplier;
		entity.field_70179_y *= multiplier;
	}

	//-------------------------------------------------------------------------
	//属性
	//-------------------------------------------------------------------------

	public static boolean modifyAttribute(EntityLivingBase entity, IAttribute attribute, AttributeModifier modifier, boolean apply) {
		// instanceof is false for null, so a null entity returns false here before any lookup.
		if(!(entity instanceof EntityLivingBase)) return false;

		IAttributeInstance instance = entity.func_110148_a(attribute);

		if(instance == null) return false;

		if(apply) {
			if(!instance.func_180374_a(modifier)) {
				instance.func_111121_a(modifier);
			}
		} else {
			if(instance.func_180374_a(modifier)) {
				instance.func_111124_b(modifier);
			}
		}

		// True means only that the attribute instance exists; an add or remove that the check
		// skipped still returns true.
		return true;
	}

	public static void modifyAttribute(EntityLivingBase entity, MTMessageModifyAttribute message) {
		// On the server the change is applied first and broadcast only if it succeeded; on the
		// client nothing is applied locally, and the message only goes to the server.
		if(MTUtil.isServer()) {
			if(!modifyAttribute(entity, message.attribute, message.modifier, message.apply)) return;
			// When func_111111_c returns true for the attribute, the server applies the change but
			// sends nothing to clients.
			if(!message.attribute.func_111111_c()) {
				MTPacketHandler.sendToAll(message);
			}
		} else {
			MTPacketHandler.sendToServer(message);
		}
	}

	//-------------------------------------------------------------------------
	//参照
	//-------------------------------------------------------------------------

	//全プレイヤーの情報が入ったリスト
	public static List<EntityPlayerMP> getPlayerList()
	{
		return ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v();
	}

	/**
	 * OnlyIn(Dist.CLIENT) removes this method from the dedicated-server build, so every call must
	 * sit behind a client-side check like the one in getPlayerFromUUID.
	 */
	@OnlyIn(Dist.CLIENT)
	public static EntityPlayer getThePlayer() {
		return Minecraft.func_71410_x().field_71439_g;
	}

	//UUIDからplayerエンティティを取得する
	//Client側では自分のプレイヤーを取得できる
	public static EntityPlayer getPlayerFromUUID(World world, UUID playerUUID) {
		if(playerUUID == null) return null;
		// The world flag is tested before getThePlayer is called, so the client-only method runs
		// only on that branch; every other case falls through to the world's own lookup.
		if(world.field_72995_K && playerUUID.equals(getThePlayer().func_146103_bH().getId())) {
			return getThePlayer();
		}
		return world.func_152378_a(playerUUID);
	}

	//-------------------------------------------------------------------------
	//FakePlayer
	//-------------------------------------------------------------------------

	private static ArrayList<String> fakePlayerNameList = new ArrayList<String>();

	// 作成済の名前は使い回さない
	public static FakePlayer newFakePlayer(WorldServer worldServer, String playerName) {
		// The name is recorded before the player is built and is never removed, so a later request
		// for the same name returns null, even for a different world.
		if(fakePlayerNameList.contains(playerName)) return null;
		fakePlayerNameList.add(playerName);
		// The profile has a null UUID and a name prefixed with "melneno:".
		GameProfile profile = new GameProfile(null, MTConstants.PREFIX+playerName);
		return FakePlayerFactory.get(worldServer,profile);
	}

	//-------------------------------------------------------------------------
	//FoodStats
	//-------------------------------------------------------------------------

	public static void addFoodStats(EntityPlayer player, int foodLevel, float foodSaturationLevel, float foodExhaustionLevel) {
		FoodStats stats = player.func_71024_bL();
		int prevFoodLevel = stats.func_75116_a();
		float prevFoodSaturationLevel = stats.func_75115_e();
		// 満腹度を一時的に最大にして飽和度を加算し、その後満腹度を戻す
		stats.func_75114_a(20);
		// If the new saturation would drop below zero, minus the previous saturation is used
		// instead: previous 3 with requested -5 gives 0.5 * -3 = -1.5, while requested 2 gives 0.5
		// * 2 = 1.0. The 1 food point added here does not last, because the next line overwrites
		// the food level.
		stats.func_75122_a(1,0.5F*(prevFoodSaturationLevel+foodSaturationLevel < 0 ? -prevFoodSaturationLevel : foodSaturationLevel));
		// Only a lower bound applies: previous 18 plus -20 gives 0, while previous 18 plus 5 is
		// passed on as 23.
		stats.func_75114_a(Math.max(0,prevFoodLevel+foodLevel));
		stats.func_75122_a(0, 0F);
		stats.func_75113_a(foodExhaustionLevel);
	}

	//-------------------------------------------------------------------------
	//Entity ID
	//-------------------------------------------------------------------------

	//EntityからUUID/intのIDを取得する
	//playerはUUID、それ以外はintIDを取得する
	public static Object getIDFromEntity(Entity entity) {
		// The int ID is boxed as Integer, which getEntityFromID and writeEntityIDtoBuf both
		// recognise; a null entity gives null.
		if(entity instanceof EntityPlayer) return ((EntityPlayer) entity).func_146103_bH().getId();
		if(entity != null) return entity.func_145782_y();
		return null;
	}

	//ワールドからEntityを取得する
	//UUIDはプレイヤーを指す、intIDはその他エンティティーを指す
	public static Entity getEntityFromID(World world, Object entityID) {
		// On the client the UUID path also finds the local player; any ID that is neither UUID nor
		// Integer, null included, gives null.
		if(entityID instanceof UUID) return getPlayerFromUUID(world,(UUID)entityID);
		if(entityID instanceof Integer) return world.func_73045_a((Integer)entityID);
		return null;
	}

	//バッファにエンティティIDを書き込む
	//先頭に種別(UUIDは1、intIDは2、それ以外は0)を書き込み、続けてIDを書き込む
	public static void writeEntityIDtoBuf(PacketBuffer buf, Object entityID) {
		// The leading int is PLAYER, ENTITY or INVALID, as readEntityIDfromBuf expects. The INVALID
		// case writes no payload.
		if(entityID instanceof UUID) {
			buf.writeInt(PLAYER);
			buf.func_179252_a((UUID) entityID);
		} else if(entityID instanceof Integer) {
			buf.writeInt(ENTITY);
			buf.writeInt((Integer) entityID);
		} else {
			buf.writeInt(INVALID);
		}
	}


	//バッファからエンティティIDを読み込む
	//返り値がUUIDの場合はプレイヤー、intの場合はその他エンティティを指す
	public static Object readEntityIDfromBuf(PacketBuffer buf) {
		Object entityID;
		// The tag decides what follows in the buffer: INVALID or an unknown tag reads nothing
		// more, which matches the writer.
		switch(buf.readInt()) {
			case PLAYER:
				entityID = buf.func_179253_g(); break;
			case ENTITY:
				entityID = buf.readInt(); break;
			default:
				entityID = null; break;
		}
		return entityID;
	}

	/**
	 * The kind of entity ID that writeEntityIDtoBuf writes first and readEntityIDfromBuf reads.
	 */
	private static final int INVALID = 0;
	/**
	 * Writer and reader must use the same values, or IDs written on one side are misread on the
	 * other.
	 */
	private static final int PLAYER = 1;
	private static final int ENTITY = 2;

}
