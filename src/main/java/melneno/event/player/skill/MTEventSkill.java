/*
 * Client-side skill handling. A press of keySkillGUI opens the skill table when a local player
 * exists and field_71462_r is null. At the start of each tick for that same local player, a
 * pending note is reset to NONE and synced, so it is handled once.
 */
package melneno.event.player.skill;

import melneno.client.gui.MTGuiSkillTable;
import melneno.core.MTKeyBindings;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.util.MTClientUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@OnlyIn(Dist.CLIENT)
public class MTEventSkill
{
	@SubscribeEvent
	public void onInput(InputEvent event)
	{
		Minecraft mc = Minecraft.func_71410_x();
		if(mc.field_71439_g == null) return;
		if(!MTClientUtil.keyInput(event, MTKeyBindings.keySkillGUI, MTClientUtil.EMTInputAction.PRESSED)) return;
		if(mc.field_71462_r == null)
			mc.func_147108_a(new MTGuiSkillTable());
	}
	
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		if(event.phase != TickEvent.Phase.START) return;
		EntityPlayer player = event.player;
		// Ticks for any player other than the one held in field_71439_g are ignored.
		if(player != Minecraft.func_71410_x().field_71439_g) return;

		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
		if(eData == null) return;
		
		// The note is replaced by a single NONE ordinal and sent with syncData(false), so note()
		// does not report the same entry on the next tick.
		if(eData.note())
		{eData.note.setAll(new Integer[]{MTEDataSkill.EMTSkillNoteType.NONE.ordinal()});eData.syncData(false);}
	}
}
