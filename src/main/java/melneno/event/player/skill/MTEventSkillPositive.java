/*
 * Forge event handlers that apply a player's positive skills: they scale break speed, healing and
 * experience orbs, add fortune levels to drops, shorten eating and drinking, add to the player's
 * air value in a fluid, and redraw the food bar. Every handler except the tick handler fetches the
 * MTEDataSkill record through EMTEDataID.SKILL and returns when it is null. Each effect is then
 * gated on one MTSkill key read with get. The tick handler counts displayTicks on an MTFoodStats
 * instance on the client, and the overlay handler reads that same food stats object to draw its
 * own food, saturation and exhaustion bars, cancelling the standard element.
 */
package melneno.event.player.skill;

import com.google.common.collect.Lists;

import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTFoodStats;
import melneno.data.player.MTSkill;
import melneno.util.MTMathUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionUtil;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.GuiIngameForge;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerPickupXpEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Has no fields; the handlers keep no state between calls beyond the per-player skill record and
 * the objects passed in with each event.
 */
public final class MTEventSkillPositive {

  /* -------------------- Efficiency -------------------- */

  @SubscribeEvent
  public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
    EntityPlayer player = event.getEntityPlayer();
    MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
    if (eData == null) {
      return;
    }
    // Starts from the speed already on the event, so changes made by other handlers are kept and
    // the two skill factors multiply onto it. Efficiency applies only when the value returned for
    // the broken block's state is above 1.0; the aquatic factor stacks on top when the fluid-tag
    // check passes.
    float speed = event.getNewSpeed();
    if (eData.get(MTSkill.efficiency) && player.field_71071_by.func_184438_a(event.getState()) > 1.0F) {
      speed *= MTSkill.value_efficiency_1_1;
    }
    if (eData.get(MTSkill.aquatic)) {
      if (player.func_208600_a(FluidTags.field_206959_a)) {
        speed *= MTSkill.value_aquatic_2_1;
      }
    }
    event.setNewSpeed(speed);
  }

  /* -------------------- Healing -------------------- */

  @SubscribeEvent
  public void onLivingHeal(LivingHealEvent event) {
    MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
    if (eData == null) {
      return;
    }
    if (eData.get(MTSkill.healing)) {
      // Multiplies whatever amount the heal already carries, so with a factor of 1.5 a heal of 2
      // becomes 3.
      event.setAmount(event.getAmount() * MTSkill.value_healing_1_1);
    }
  }

  /* -------------------- Experience -------------------- */

  /** Picks a random equipped damageable item that has no Mending enchantment. */
  private static ItemStack getStackForMending(EntityPlayer player) {
    List<ItemStack> list = Lists.newArrayList();
    for (EntityEquipmentSlot equipmentslot : EntityEquipmentSlot.values()) {
      ItemStack itemstack = player.func_184582_a(equipmentslot);
      if (!itemstack.func_190926_b() && itemstack.func_77984_f()
          && EnchantmentHelper.func_77506_a(Enchantments.field_185296_A, itemstack) <= 0) {
        list.add(itemstack);
      }
    }
    return list.isEmpty() ? ItemStack.field_190927_a
        : list.get(player.func_70681_au().nextInt(list.size()));
  }

  /**
   * Experience scaling always runs first, so the mending branch below works on the already scaled
   * orb value.
   */
  @SubscribeEvent
  public void onPlayerPickupXp(PlayerPickupXpEvent event) {
    EntityPlayer player = event.getEntityPlayer();
    MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
    if (eData == null) {
      return;
    }
    EntityXPOrb orb = event.getOrb();
    if (eData.get(MTSkill.experience)) {
      // The int cast truncates: an orb worth 7 with a factor of 1.5 becomes 10, not 11.
      orb.field_70530_e = (int) (orb.func_70526_d() * MTSkill.value_experience_1_1);
    }
    if (eData.get(MTSkill.mending)) {
      ItemStack itemstack = EnchantmentHelper.func_92099_a(Enchantments.field_185296_A, player);
      // Takes over the pickup only when func_92099_a returns an empty stack or one failing
      // func_77951_h. Cancelling stops the default pickup, and the orb is handled entirely below.
      if (itemstack.func_190926_b() || !itemstack.func_77951_h()) {
        event.setCanceled(true);
        player.field_71090_bL = 2;
        player.func_71001_a(orb, 1);
        itemstack = getStackForMending(player);
        if (!itemstack.func_190926_b()) {
          float ratio = itemstack.func_77973_b().getXpRepairRatio(itemstack);
          // Repair is capped at the item's current func_77952_i value. With whole-number results,
          // an orb worth 10, a ratio of 2 and a value of 6 give repair 6. The orb then loses 6 / 2
          // = 3 and keeps 7.
          int repair = Math.min(MTMathUtil.roundAverage(orb.field_70530_e * ratio), itemstack.func_77952_i());
          orb.field_70530_e -= MTMathUtil.roundAverage(repair / ratio);
          itemstack.func_196085_b(itemstack.func_77952_i() - repair);
        }
        // Only a positive remainder is handed to func_195068_e, so a fully spent orb gives
        // nothing.
        if (orb.field_70530_e > 0) {
          player.func_195068_e(orb.field_70530_e);
        }
        orb.func_70106_y();
      }
    }
  }

  /* -------------------- Fortune -------------------- */

  @SubscribeEvent
  public void onHarvestDrops(BlockEvent.HarvestDropsEvent event) {
    MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getHarvester());
    if (eData == null) {
      return;
    }
    if (eData.get(MTSkill.fortune)) {
      if (event.isSilkTouching()) {
        return;
      }
      World world = eData.entity.field_70170_p;
      BlockPos pos = event.getPos();
      IBlockState state = event.getState();
      Block block = state.func_177230_c();
      NonNullList<ItemStack> drops = NonNullList.func_191196_a();
      // Asks the block for a fresh drop list at a raised fortune level. With a tool fortune of 1,
      // the skill's bonus is added on top.
      block.getDrops(state, drops, world, pos, event.getFortuneLevel() + MTSkill.value_fortune_1_1);
      for (ItemStack drop : drops) {
        Block.func_180635_a(world, pos, drop);
      }
      // A negative chance keeps the event's own drop list from spawning alongside the drops placed
      // above.
      event.setDropChance(-1.0F);
    }
  }

  /* -------------------- Fast eating -------------------- */

  @SubscribeEvent
  public void onItemUseTick(LivingEntityUseItemEvent.Tick event) {
    EnumAction action = event.getItem().func_77975_n();
    // Only items whose use action is EAT or DRINK are affected, and the check runs before the
    // skill record is fetched.
    if ((action != EnumAction.EAT) && (action != EnumAction.DRINK)) {
      return;
    }
    MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
    if (eData == null) {
      return;
    }
    if (eData.get(MTSkill.fastEating)) {
      // Takes 2 extra off the remaining use duration on every tick event, so eating or drinking
      // finishes sooner.
      event.setDuration(event.getDuration() - 2);
    }
  }

  /* -------------------- Tick -------------------- */

  @SubscribeEvent
  public void onPlayerTick(TickEvent.PlayerTickEvent event) {
    EntityPlayer player = event.player;
    MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

    // All work happens in the START phase; the END phase does nothing.
    if (event.phase == TickEvent.Phase.START) {

      if (eData.get(MTSkill.aquatic)) {
        // Requires the fluid tag, a block at eye height other than Blocks.field_203203_C, and
        // func_70648_aU, PotionUtil.func_205133_c and field_75102_a all false.
        if (player.func_208600_a(FluidTags.field_206959_a)
            && (player.field_70170_p.func_180495_p(new BlockPos(player.field_70165_t, player.field_70163_u + player
                .func_70047_e(), player.field_70161_v)).func_177230_c() != Blocks.field_203203_C)
            && !player.func_70648_aU()
            && !PotionUtil.func_205133_c(player) && !player.field_71075_bZ.field_75102_a) {
          int air = player.func_70086_ai();
          // var_aquatic holds the air value stored on an earlier tick. When the current value
          // equals it, the tick changes nothing.
          if (air != eData.var_aquatic.get()) {
            // slowly regain air while submerged
            if (air < 300) {
              // Adds 1 on ticks not divisible by 3: over ticks 0 to 5, air is added on 1, 2, 4 and
              // 5, two of every three.
              if (player.field_70173_aa % 3 != 0) {
                player.func_70050_g(air + 1);
              }
            }
            // Stores the value after any increment, so the next tick compares against it.
            eData.var_aquatic.set(player.func_70086_ai());
          }
        }
      }

      // Counted only where field_72995_K is set, and only when the food stats object is an
      // MTFoodStats.
      if (player.field_70170_p.field_72995_K) {
        if ((player.func_71024_bL() instanceof MTFoodStats)
            && eData.get(MTSkill.foodStats)) {
          MTFoodStats fStats = (MTFoodStats) player.func_71024_bL();
          ++fStats.displayTicks;
        }
      }

    }
  }

  /**
   * Runs at lowest priority on the FOOD element, draws that element itself and then cancels it.
   */
  @OnlyIn(Dist.CLIENT)
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public void onPreRenderGameOverlay(RenderGameOverlayEvent.Pre event) {
    if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) {
      return;
    }
    Minecraft mc = Minecraft.func_71410_x();
    EntityPlayer player = (EntityPlayer) mc.func_175606_aa();
    if (!(player.func_71024_bL() instanceof MTFoodStats)) {
      return;
    }
    MTFoodStats fStats = (MTFoodStats) mc.field_71439_g.func_71024_bL();

    GuiIngameForge gui = (GuiIngameForge) mc.field_71456_v;
    int width = mc.field_195558_d.func_198107_o();
    int height = mc.field_195558_d.func_198087_p();
    int ticks = gui.func_73834_c();
    int right = width / 2 + 91;
    // Reads and then bumps the shared right_height counter by 10, so later right-side elements
    // stack above this row.
    int top = height - GuiIngameForge.right_height;
    GuiIngameForge.right_height += 10;
    boolean foodStats = EMTEDataID.SKILL.getData(player).get(MTSkill.foodStats);

    int foodLevel = fStats.func_75116_a();
    float foodSaturationLevel = fStats.func_75115_e();

    GlStateManager.func_179147_l();
    // render food icons
    {
      for (int i = 0; i < 10; ++i) {
        int idx = i * 2 + 1;
        // Icons run right to left: i = 0 sits at right - 9 and i = 9 at right - 81.
        int x = right - i * 8 - 9;
        int y = top;
        int icon = 16;
        byte background = 0;
        if (mc.field_71439_g.func_70644_a(MobEffects.field_76438_s)) {
          icon += 36;
          background = 13;
        }
        // With no saturation, an icon jitters by -1, 0 or +1 pixels on ticks divisible by
        // foodLevel * 3 + 1; at foodLevel 0 that is every tick.
        if (foodSaturationLevel <= 0.0F && ticks % (foodLevel * 3 + 1) == 0) {
          y = top + (player.func_70681_au().nextInt(3) - 1);
        }
        gui.func_73729_b(x, y, 16 + background * 9, 27, 9, 9);
        // Each icon covers two food points. With foodLevel 7, icons with idx 1, 3 and 5 are full,
        // idx 7 uses the half sprite, and the rest show only the background.
        if (idx < foodLevel) {
          gui.func_73729_b(x, y, icon + 36, 27, 9, 9);
        } else if (idx == foodLevel) {
          gui.func_73729_b(x, y, icon + 45, 27, 9, 9);
        }
      }
    }
    // render saturation food icons
    if (foodStats) {
      // Adding 0.5 before the cast rounds to nearest, so 4.6 gives 5: two full icons, a half at
      // idx 5, then the loop breaks.
      int saturationLevel = (int) (foodSaturationLevel + 0.5D);
      GlStateManager.func_179115_u();
      // Draws saturation over the food icons with the COPY_INVERTED logic op, turned off again
      // after the loop.
      GlStateManager.func_187422_a(GlStateManager.LogicOp.COPY_INVERTED);
      for (int i = 0; i < 10; ++i) {
        int idx = i * 2 + 1;
        int x = right - i * 8 - 9;
        int y = top;
        int icon = 16;
        if (mc.field_71439_g.func_70644_a(MobEffects.field_76438_s)) {
          icon += 36;
        }
        if (idx < saturationLevel) {
          gui.func_73729_b(x, y, icon + 36, 27, 9, 9);
        } else if (idx == saturationLevel) {
          gui.func_73729_b(x, y, icon + 45, 27, 9, 9);
        } else {
          break;
        }
      }
      GlStateManager.func_179134_v();
      // render exhaustion bar
      float exhaustionRate = Math.min(1.0F, fStats.getDisplayExhaustionLevel() / 4.0F);
      int left = (int) (right - 81.0F * exhaustionRate + 0.5F);
      if (left <= right) {
        Gui.func_73734_a(left, top, right, top + 9, 0x40FFFFFF);
        Gui.func_73734_a(left - 1, top - 1, right + 1, top + 0, 0x80000000);
        Gui.func_73734_a(left - 1, top + 9, right + 1, top + 9 + 1, 0x80000000);
        Gui.func_73734_a(left - 1, top + 0, left - 0, top + 9, 0x80000000);
        Gui.func_73734_a(right + 0, top + 0, right + 1, top + 9, 0x80000000);
        Gui.func_73734_a(0, 0, 0, 0, 0xFFFFFFFF);
      }
    }
    GlStateManager.func_179084_k();

    event.setCanceled(true);
  }

}
