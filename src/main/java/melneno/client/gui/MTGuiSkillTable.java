/*
 * Shows a skill allocation screen with three pages of skills drawn from MTSkill.SKILL and a
 * three-column preview of everything currently allocated. Clicks toggle skills in a working copy,
 * previewData, while eData keeps the player's committed state. After each toggle or scroll,
 * updateState rebuilds the preview lists, the visible row windows, the added and removed counts,
 * the rule hint and the button enablement. Rendering reads only what updateState left behind. The
 * allocate button writes previewData back and may send a server message for the cost, so nothing
 * is committed until it is pressed.
 */
package melneno.client.gui;

import melneno.core.MTConstants;
import melneno.core.MTKeyBindings;
import melneno.core.MTPacketHandler;
import melneno.core.MTParticles;
import melneno.core.MTSounds;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.network.MTMessageAddExperience;
import melneno.util.MTUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;

public final class MTGuiSkillTable extends GuiScreen {
    private static final ResourceLocation TEXTURE_TABLE = new ResourceLocation(MTConstants.MODID, "textures/gui/skill_table.png");
    private static final ResourceLocation[] TEXTURE_ICON = {
        new ResourceLocation(MTConstants.MODID, "textures/gui/skill_icon_0.png"),
        new ResourceLocation(MTConstants.MODID, "textures/gui/skill_icon_1.png"),
        new ResourceLocation(MTConstants.MODID, "textures/gui/skill_icon_2.png")
    };
    
    private static final int guiWidth = 250;
    private static final int guiHeight = 168;
    private AMTGuiSkillTableButton buttonHint;
    private AMTGuiSkillTableButton buttonAllocate;
    private AMTGuiSkillTableButton buttonCancel;
    
    /**
     * Committed skill state for the client player. It is only read here, so the preview can be
     * compared against it.
     */
    private final MTEDataSkill eData;
    /**
     * Working copy that every click edits. Only the allocate button pushes it back through
     * EMTEDataID.SKILL.setData.
     */
    private MTEDataSkill previewData;
    
    /**
     * One list per page index 0 to 2, in the same order as MTSkill.SKILL. Each holds that page's
     * skills that are set in previewData, in page order, and becomes one preview column.
     */
    private List<List<MTSkill>> previewList = new ArrayList<List<MTSkill>>() {
        {
            add(new ArrayList<MTSkill>());
            add(new ArrayList<MTSkill>());
            add(new ArrayList<MTSkill>());
        }
    };
    /**
     * Largest of the three preview column sizes, which is the number of preview rows.
     */
    private int previewLength = 0;
    
    private int OX, OY;
    /**
     * Counts calls to func_73876_c and feeds the pulsing hint alpha.
     */
    private int ticks = 0;
    private int page = 0;
    /**
     * Slots 0 to 2 are the scroll positions of the three table pages and slot 3 is the preview's.
     * Each is clamped to the range 0 to 1.
     */
    private float[] scrollAmount = {0.0F, 0.0F, 0.0F, 0.0F};
    private boolean[] canScroll = {true, true, true, false};
    /**
     * Which scrollbar a press started dragging: 0 to 2 for a table page, 3 for the preview, and -1
     * for none.
     */
    private int scrolling = -1;
    /**
     * Half-open visible row windows [start, end): pairs 0-1, 2-3 and 4-5 for the table pages, and
     * 6-7 for the preview. They are recomputed only in updateState.
     */
    private int[] index = {-1, -1, -1, -1, -1, -1, -1, -1};
    private EMTHintType hint = EMTHintType.NONE;
    
    /**
     * Skills set in previewData but not in eData, and the reverse. They are recounted in
     * updateState and drive the cost, the sound and the notification wording.
     */
    private int numAdded = 0, numRemoved = 0;
    
    /**
     * Formatting prefixes placed around names and tooltip lines; cRst ends each styled span so the
     * style does not leak into later text.
     */
    private static final String cGry = "\u00a77";
    private static final String cYlw = "\u00a7e";
    private static final String cStr = "\u00a7m";
    private static final String cRst = "\u00a7r";
    
    public MTGuiSkillTable() {
        // Both data objects belong to the client player that is current when the screen is built.
        eData = EMTEDataID.SKILL.getData(Minecraft.func_71410_x().field_71439_g);
        previewData = EMTEDataID.SKILL.newData(eData.entity);
        // previewData is a new object for the same entity and is handed eData here. Every later
        // toggle changes only previewData.
        previewData.func_197643_a(eData);
        
        for (int page = 0; page < 3; ++page) {
            // Table scrollability is fixed here from the skill counts and never recomputed; only
            // the preview slot changes in updateState. A page shows 5 rows, so it scrolls past 5.
            canScroll[page] = MTSkill.SKILL.get(page).size() > 5;
        }
    }
    
    private enum EMTHintType {
        NONE, POS_NE_NEG, UNI_GT_POS, EXP_NOT_ENOUGH;
    }
    
    @Override
    public void func_73866_w_() {
        // Centres the 250 by 168 panel. Every hit-test and draw offset below is relative to OX and
        // OY, so they must be set before updateState or any input runs.
        OX = (this.field_146294_l - guiWidth) / 2;
        OY = (this.field_146295_m - guiHeight) / 2;
        
        int buttonID = 0;
        
        // The hint slot has an empty click handler and returns false for every position. It only
        // shows an outline and a tooltip when a rule is broken.
        buttonHint = new AMTGuiSkillTableButton(buttonID++, OX + 12, OY + 139, 20, 20, "", 0, 216) {
            @Override
            public void func_194829_a(double mouseX, double mouseY) {}
            
            protected boolean func_199400_c(double mouseX, double mouseY) {
                return false;
            }
        };
        buttonAllocate = new AMTGuiSkillTableButton(buttonID++, OX + 51, OY + 139, 51, 20, I18n.func_135052_a("skill.button.allocate"), 20, 216) {
            @Override
            public void func_194829_a(double mouseX, double mouseY) {
                // The same inherited call opens the cancel handler as well.
                func_195122_V_();
                EntityPlayerSP p = MTGuiSkillTable.this.field_146297_k.field_71439_g;
                // Payment is skipped when that player flag is set. Otherwise the message carries
                // the negated cost, for example -3 * MTSkill.COST for three added skills.
                if (shouldPay(p)) {
                    MTPacketHandler.sendToServer(new MTMessageAddExperience(p, true, -calcCost()));
                }
                EMTEDataID.SKILL.setData(previewData);
                previewData.syncData(true);
                // Sound and particles play only when something was added. A removal-only change
                // stays silent.
                if (numAdded > 0) {
                    MTUtil.playSound(
                        p.field_70170_p, p.field_70165_t, p.field_70163_u, p.field_70161_v,
                        MTSounds.ENTITY_PLAYER_SKILL_ALLOCATED, SoundCategory.PLAYERS, 1.0F, 1.0F);
                    MTUtil.spawnParticle(
                        p.field_70170_p.field_73011_w.func_186058_p(), MTParticles.SKILL_ALLOCATED, p.field_70165_t,
                        p.field_70163_u + p.func_70047_e() + 0.2, p.field_70161_v, 0.0, 0.0, 0.0, p, true);
                }
                String message;
                // This button is enabled only when some skill changed, so at least one count is
                // positive. When numRemoved is 0, numAdded must therefore be above 0. The "s"
                // argument is the plural suffix, used when a count exceeds 1.
                if (numRemoved == 0) message = I18n.func_135052_a("skill.note.add", numAdded, numAdded > 1 ? "s" : "");
                else if (numAdded == 0) message = I18n.func_135052_a("skill.note.remove", numRemoved, numRemoved > 1 ? "s" : "");
                else message = I18n.func_135052_a("skill.note.addremove", numAdded, numAdded > 1 ? "s" : "", numRemoved, numRemoved > 1 ? "s" : "");
                MTUtil.notify(p, false, MTConstants.NOTE + message);
            }
        };
        buttonCancel = new AMTGuiSkillTableButton(buttonID++, OX + 108, OY + 139, 51, 20, I18n.func_135052_a("skill.button.cancel"), 20, 216) {
            @Override
            public void func_194829_a(double mouseX, double mouseY) {
                func_195122_V_();
            }
        };
        
        this.func_189646_b(buttonHint);
        this.func_189646_b(buttonAllocate);
        this.func_189646_b(buttonCancel);
        
        // Runs after the buttons exist because it writes their enabled flags; the constructor
        // could not do this.
        updateState();
    }
    
    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Either the skill screen key or the second compared key closes the screen, and returning
        // true consumes the press.
        if (key == MTKeyBindings.keySkillGUI.getKey().func_197937_c() ||
            key == Minecraft.func_71410_x().field_71474_y.field_151445_Q.getKey().func_197937_c()) {
            func_195122_V_();
            return true;
        }
        return super.keyPressed(key, scanCode, modifiers);
    }
    
    private boolean isInArea(double x, double y, int sx, int sy, int w, int h) {
        // Lower bounds are inclusive and upper bounds exclusive, so a box at sx with width 16
        // covers sx through sx+15.
        return sx <= x && x < sx + w && sy <= y && y < sy + h;
    }
    
    private boolean shouldPay(EntityPlayer player) {
        return !player.field_71075_bZ.field_75102_a;
    }
    
    private int calcCost() {
        // The cost is charged only for additions; removals are free. With COST 5, adding 2 and
        // removing 3 costs 10.
        return MTSkill.COST * numAdded;
    }
    
    /**
     * Checks the page tabs, the table rows, the preview cells and then the hint button, returning
     * at the first hit, so at most one tooltip is drawn per frame.
     */
    private void renderToolTips(int mouseX, int mouseY, float partialTicks) {
        int ox, oy, s, e;
        
        List<MTSkill> list = MTSkill.SKILL.get(page);
        
        // Tooltips - page buttons
        ox = OX;
        oy = OY - 28;
        for (int p = 0; p < 3; ++p) {
            if (isInArea(mouseX, mouseY, ox + p * 30, oy, 28, 28)) {
                List<String> texts = new ArrayList<>();
                texts.add(I18n.func_135052_a(String.format("skill.page.%d", p)));
                this.drawHoveringText(texts, mouseX, mouseY, field_146297_k.field_71466_p);
                return;
            }
        }
        
        // Tooltips - skill table
        ox = OX + 7;
        oy = OY + 17;
        // Uses the same window as rendering, so only visible rows can show a tooltip.
        s = index[2 * page];
        e = index[2 * page + 1];
        for (int i = s; i < e; ++i) {
            if (isInArea(mouseX, mouseY, ox + 1, oy + 1 + 18 * (i - s), 16, 16)) {
                List<String> texts = new ArrayList<>();
                MTSkill skill = list.get(i);
                // The header is 1-based page-index, so page 0 index 4 gives "1-5 name". Each later
                // text line j is formatted with params j-1, so params needs at least text.size()-1
                // entries.
                texts.add(String.format("%d-%d %s", skill.page + 1, skill.index + 1, I18n.func_135052_a(skill.text.get(0))));
                for (int j = 1; j < skill.text.size(); ++j) {
                    texts.add(cGry + I18n.func_135052_a(skill.text.get(j), skill.params.get(j - 1)) + cRst);
                }
                drawHoveringText(texts, mouseX, mouseY, field_146297_k.field_71466_p);
                return;
            }
        }
        
        // Tooltips - preview
        ox = OX + 174;
        oy = OY + 17;
        s = index[6];
        e = index[7];
        for (int i = s; i < e; ++i) {
            for (int p = 0; p < 3; ++p) {
                // Columns are ragged. A row beyond a shorter column's size has no cell and gets no
                // tooltip.
                if (previewList.get(p).size() > i) {
                    if (isInArea(mouseX, mouseY, ox + 1 + 18 * p, oy + 1 + 18 * (i - s), 16, 16)) {
                        List<String> texts = new ArrayList<>();
                        MTSkill skill = previewList.get(p).get(i);
                        texts.add(String.format("%d-%d %s", skill.page + 1, skill.index + 1, I18n.func_135052_a(skill.text.get(0))));
                        for (int j = 1; j < skill.text.size(); ++j) {
                            texts.add(cGry + I18n.func_135052_a(skill.text.get(j), skill.params.get(j - 1)) + cRst);
                        }
                        drawHoveringText(texts, mouseX, mouseY, field_146297_k.field_71466_p);
                        return;
                    }
                }
            }
        }
        
        // Tooltips - hint button
        if (hint != EMTHintType.NONE) {
            // Uses coordinates relative to the panel to match the button placed at OX+12, OY+139.
            if (isInArea(mouseX - OX, mouseY - OY, 12, 139, 20, 20)) {
                List<String> texts = new ArrayList<>();
                texts.add(cYlw + I18n.func_135052_a(String.format("skill.hint.%d", hint.ordinal())) + cRst);
                drawHoveringText(texts, mouseX, mouseY, field_146297_k.field_71466_p);
                return;
            }
        }
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        int ox, oy, dy, sx, sy, tx, ty, s, e;
        
        this.func_146276_q_();
        
        // Table
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_TABLE);
        func_73729_b(OX, OY, 0, 0, guiWidth, guiHeight);
        
        // Pages
        ox = OX;
        oy = OY - 28;
        for (int p = 0; p < 3; ++p) {
            // The tabs are 30 apart. The selected tab takes its texture from 32 pixels lower.
            func_73729_b(ox + p * 30, oy, 71 + p * 30, 192 + (page == p ? 32 : 0), 28, 32);
        }
        
        // Title
        String pageTitle = I18n.func_135052_a(String.format("skill.page.%d", page));
        field_146289_q.func_211126_b(pageTitle, OX + 8, OY + 6, 4210752);
        field_146289_q.func_211126_b(I18n.func_135052_a("skill.page.3"), OX + 175, OY + 6, 4210752);
        
        // Scrollbar - skill table
        ox = OX + 151;
        oy = OY + 18;
        // Offsets the 15-pixel thumb by up to 73 pixels. For example, scroll 0.5 gives (int)(36.5
        // + 0.5) = 37.
        dy = (int) (scrollAmount[page] * 73 + 0.5F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_TABLE);
        func_73729_b(ox, oy + dy, 232 + (canScroll[page] ? 0 : 12), 241, 12, 15);
        
        // Skill table
        ox = OX + 7;
        oy = OY + 17;
        List<MTSkill> list = MTSkill.SKILL.get(page);
        s = index[2 * page];
        e = index[2 * page + 1];
        for (int i = s; i < e; ++i) {
            MTSkill skill = list.get(i);
            boolean allocated = previewData.get(skill);
            sx = ox + 1;
            sy = oy + 1 + 18 * (i - s);
            // Frame
            this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_TABLE);
            // Allocated rows use the frame 16 pixels to the right, and each page has its own
            // 16-pixel frame row starting at 168.
            func_73729_b(sx, sy, allocated ? 16 : 0, 168 + 16 * page, 16, 16);
            // Icon
            this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_ICON[page]);
            // The icon sheet holds 21 icons of 12 pixels per row. Index 23 gives tx = 276 % 252 =
            // 24 and ty = 1 * 12 = 12, which is the third icon of the second row.
            tx = (skill.index * 12) % 252;
            ty = (skill.index / 21) * 12;
            // Allocated icons are drawn dimmed. The colour is reset to 1 right after so that later
            // draws are not dimmed too.
            if (allocated) GlStateManager.func_179124_c(0.5F, 0.5F, 0.5F);
            func_73729_b(sx + 2, sy + 2, tx, ty, 12, 12);
            if (allocated) GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
            // Text
            String name = I18n.func_135052_a(skill.text.get(0));
            // Names wider than 114 are cut to 108 and given "...", which keeps them inside the
            // 140-wide row.
            if (field_146289_q.func_78256_a(name) > 114) name = field_146289_q.func_78269_a(name, 108) + "...";
            name = (allocated ? cGry : "") + (skill.strikethrough ? cStr : "") + name + cRst;
            field_146289_q.func_211126_b(name, sx + 18 + 4, sy + 4, 16777215);
            // Highlight
            if (isInArea(mouseX, mouseY, sx, sy, 140, 16)) {
                this.func_73734_a(sx, sy, sx + 16, sy + 16, -2130706433);
                this.func_73734_a(sx + 18, sy, sx + 140, sy + 16, -2130706433);
            }
        }
        
        // Scrollbar - preview
        ox = OX + 230;
        oy = OY + 18;
        // The preview thumb travels up to 127 pixels, the same as the table thumb but for the
        // taller column.
        dy = (int) (scrollAmount[3] * 127 + 0.5F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_TABLE);
        func_73729_b(ox, oy + dy, 232 + (canScroll[3] ? 0 : 12), 241, 12, 15);
        
        // Preview
        ox = OX + 174;
        oy = OY + 17;
        s = index[6];
        e = index[7];
        // Walks the visible rows, and for each row the three columns. Shorter columns are simply
        // skipped once their size is reached.
        for (int i = s; i < e; ++i) {
            for (int p = 0; p < 3; ++p) {
                if (previewList.get(p).size() > i) {
                    sx = ox + 1 + 18 * p;
                    sy = oy + 1 + 18 * (i - s);
                    MTSkill skill = previewList.get(p).get(i);
                    // Frame
                    this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_TABLE);
                    func_73729_b(sx, sy, 0, 168 + 16 * p, 16, 16);
                    // Icon
                    this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_ICON[p]);
                    tx = (skill.index * 12) % 252;
                    ty = (skill.index / 21) * 12;
                    func_73729_b(sx + 2, sy + 2, tx, ty, 12, 12);
                    // Highlight
                    if (isInArea(mouseX, mouseY, sx, sy, 16, 16)) {
                        this.func_73734_a(sx, sy, sx + 16, sy + 16, -2130706433);
                    }
                }
            }
        }
        
        // Counts and cost
        ox = OX + 35;
        oy = OY + 122;
        String text;
        int width, x, color;
        for (int p = 0; p < 3; ++p) {
            // Each column's count is right-aligned to x = OX+35+30p. Columns 0 and 1 are red under
            // POS_NE_NEG and column 2 under UNI_GT_POS, matching the cells that break each rule.
            text = String.format("%d", previewList.get(p).size());
            width = field_146289_q.func_78256_a(text);
            x = ox + 30 * p - width;
            color = (p != 2 && hint == EMTHintType.POS_NE_NEG) || (p == 2 && hint == EMTHintType.UNI_GT_POS) ? 0xFF6060 : 0xFFFFFF;
            field_146289_q.func_175063_a(text, x, oy, color);
        }
        int cost = calcCost();
        text = String.format("%d", cost);
        width = field_146289_q.func_78256_a(text);
        // Only the cost is right-aligned at ox+90. The "/value" part runs on to the right of that
        // edge.
        x = ox + 90 - width;
        color = hint == EMTHintType.EXP_NOT_ENOUGH ? 0xFF6060 : 0xFFFFFF;
        // Shows the cost against the player value that updateState compares it with for
        // EXP_NOT_ENOUGH.
        text = String.format("%d/%d", cost, field_146297_k.field_71439_g.field_71068_ca);
        field_146289_q.func_175063_a(text, x, oy, color);
        
        // The inherited render runs here, so the hint overlays and tooltips after it come later in
        // draw order.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        
        // Hint highlights - preview
        ox = OX + 174;
        oy = OY + 17;
        s = index[6];
        e = index[7];
        // Pulsing alpha, overflowing into the top byte
        int t = (int) (0.5 * (Math.sin((ticks + partialTicks) * 0.25) + 1.0) * 128.0) * 0x1000000;
        // The low three bytes give the colour, and the top byte runs from 0x10 up to 0x90. At t =
        // 64 * 0x1000000, red is 0x50A04040.
        int red = 0x10A04040 + t, blu = 0x104040A0 + t, gry = 0x10404040 + t, wht = 0x10FFFFFF + t;
        for (int i = s; i < e; ++i) {
            boolean posBlank = previewList.get(0).size() <= i;
            boolean negBlank = previewList.get(1).size() <= i;
            boolean uniBlank = previewList.get(2).size() <= i;
            // When exactly one of columns 0 and 1 has a cell in this row, that cell pulses: blue
            // on column 1 when column 0 is empty, and red on column 0 when column 1 is empty.
            if (hint == EMTHintType.POS_NE_NEG && (posBlank ^ negBlank)) {
                sx = ox + 1 + (posBlank ? 0 : 18);
                sy = oy + 1 + 18 * (i - s);
                this.func_73734_a(sx, sy, sx + 16, sy + 16, posBlank ? red : blu);
            }
            // Under UNI_GT_POS, column 2 cells in rows past the end of column 0 pulse grey.
            if (hint == EMTHintType.UNI_GT_POS && posBlank && !uniBlank) {
                sx = ox + 1 + 36;
                sy = oy + 1 + 18 * (i - s);
                this.func_73734_a(sx, sy, sx + 16, sy + 16, gry);
            }
        }
        
        // Hint icon (outline)
        ox = OX + 12;
        oy = OY + 139;
        // The three fills trace a rounded rectangle just inside the 20 by 20 hint slot.
        if (hint != EMTHintType.NONE) {
            this.func_73734_a(ox + 2, oy + 1, ox + 18, oy + 2, wht);
            this.func_73734_a(ox + 1, oy + 2, ox + 19, oy + 18, wht);
            this.func_73734_a(ox + 2, oy + 18, ox + 18, oy + 19, wht);
        }
        
        // Tooltips
        this.renderToolTips(mouseX, mouseY, partialTicks);
    }
    
    private void updateState() {
        // The preview columns are rebuilt from previewData in full each time, so their order
        // always follows page order, not click order.
        previewLength = 0;
        for (int p = 0; p < 3; ++p) {
            previewList.get(p).clear();
            List<MTSkill> list = MTSkill.SKILL.get(p);
            for (int i = 0; i < list.size(); ++i) {
                MTSkill skill = list.get(i);
                if (previewData.get(skill)) previewList.get(p).add(skill);
            }
            if (previewLength < previewList.get(p).size()) previewLength = previewList.get(p).size();
        }
        // The preview shows 8 rows. Once it stops scrolling its position is reset to 0 so that
        // index[6] cannot point past the shorter list.
        canScroll[3] = previewLength > 8;
        if (!canScroll[3]) scrollAmount[3] = 0.0F;
        
        for (int i = 0; i < 3; ++i) {
            List<MTSkill> list = MTSkill.SKILL.get(i);
            // Start = round((size - 5) * scroll), clamped at 0 for pages of 5 rows or fewer. With
            // 12 skills and scroll 0.5, start = (int)(3.5 + 0.5) = 4, so rows 4 to 8 show.
            index[2 * i] = Math.max(0, (int)((list.size() - 5) * scrollAmount[i] + 0.5F));
            index[2 * i + 1] = Math.min(list.size(), index[2 * i] + 5);
        }
        index[6] = Math.max(0, (int)((previewLength - 8) * scrollAmount[3] + 0.5F));
        index[7] = Math.min(previewLength, index[6] + 8);
        
        numRemoved = 0; numAdded = 0;
        boolean updated = false;
        for (int i = 0; i < 3; ++i) {
            List<MTSkill> list = MTSkill.SKILL.get(i);
            for (int j = 0; j < list.size(); ++j) {
                MTSkill skill = list.get(j);
                // A skill counts only where the two states differ, so toggling a skill twice
                // leaves both counts unchanged.
                if (eData.get(skill) ^ previewData.get(skill)) {
                    updated = true;
                    if (previewData.get(skill)) ++numAdded;
                    else ++numRemoved;
                }
            }
        }
        
        // The first broken rule wins: unequal column 0 and 1 counts, then column 2 longer than
        // column 0, then a value below the cost when paying.
        if (previewList.get(0).size() != previewList.get(1).size()) {
            hint = EMTHintType.POS_NE_NEG;
        } else if (previewList.get(0).size() < previewList.get(2).size()) {
            hint = EMTHintType.UNI_GT_POS;
        } else if (shouldPay(field_146297_k.field_71439_g) && field_146297_k.field_71439_g.field_71068_ca < calcCost()) {
            hint = EMTHintType.EXP_NOT_ENOUGH;
        } else {
            hint = EMTHintType.NONE;
        }
        
        this.buttonHint.field_146124_l = hint != EMTHintType.NONE;
        // Allocation needs both a real change and no broken rule.
        this.buttonAllocate.field_146124_l = updated && hint == EMTHintType.NONE;
    }
    
    @Override
    public void func_73876_c() {
        // ticks advances only here, once per call, and drives the sine pulse of the hint overlays.
        ++ticks;
        boolean shouldClose = !field_146297_k.field_71439_g.func_70089_S() || field_146297_k.field_71439_g.field_70128_L;
        if (shouldClose) field_146297_k.field_71439_g.func_71053_j();
    }
    
    private boolean processScrollingTable(double mouseY) {
        if (canScroll[page]) {
            // Maps the cursor to the thumb centre: 7.5 is half the 15-pixel thumb and 74 is the
            // usable track. For example, mouseY = OY+62.5 gives 37/74 = 0.5.
            scrollAmount[page] = MathHelper.func_76131_a(((float) mouseY - OY - 18.0F - 7.5F) / 74.0F, 0.0F, 1.0F);
            updateState();
            return true;
        }
        return false;
    }
    
    private boolean processScrollingPreview(double mouseY) {
        if (canScroll[3]) {
            // This is the same mapping over the preview's 128-pixel track.
            scrollAmount[3] = MathHelper.func_76131_a(((float) mouseY - OY - 18.0F - 7.5F) / 128.0F, 0.0F, 1.0F);
            updateState();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        int ox, oy, s, e;
        
        // Coarse band over the tab strip. Clicking the already selected tab falls through to the
        // other checks.
        if (isInArea(mouseX - OX, mouseY - OY, 0, -28, 88, 28)) {
            ox = OX;
            oy = OY - 29;
            for (int p = 0; p < 3; ++p) {
                if (page != p && isInArea(mouseX, mouseY, ox + p * 30, oy, 28, 29)) {
                    page = p; return true;
                }
            }
        }
        
        if (isInArea(mouseX - OX, mouseY - OY, 7, 17, 142, 90)) {
            ox = OX + 7;
            oy = OY + 17;
            List<MTSkill> list = MTSkill.SKILL.get(page);
            s = index[2 * page];
            e = index[2 * page + 1];
            for (int i = s; i < e; ++i) {
                // The hit box spans the icon and the name, 140 pixels wide. A click flips the
                // skill only in previewData.
                if (isInArea(mouseX, mouseY, ox + 1, oy + 1 + 18 * (i - s), 140, 16)) {
                    MTSkill skill = list.get(i);
                    boolean allocated = previewData.get(skill);
                    previewData.set(skill, !allocated);
                    updateState(); return true;
                }
            }
        }
        
        if (isInArea(mouseX - OX, mouseY - OY, 174, 17, 54, 144)) {
            ox = OX + 174;
            oy = OY + 17;
            s = index[6];
            e = index[7];
            for (int i = s; i < e; ++i) {
                for (int p = 0; p < 3; ++p) {
                    if (previewList.get(p).size() > i) {
                        if (isInArea(mouseX, mouseY, ox + 1 + 18 * p, oy + 1 + 18 * (i - s), 16, 16)) {
                            MTSkill skill = previewList.get(p).get(i);
                            // A preview cell always holds an allocated skill, so clicking it
                            // removes that skill.
                            previewData.set(skill, false);
                            updateState(); return true;
                        }
                    }
                }
            }
        }
        
        if (isInArea(mouseX - OX, mouseY - OY, 151, 18, 12, 88)) {
            // scrolling is set before the scrollability check. On a page that cannot scroll the
            // press still falls through, but later drags on that page are still routed to
            // processScrollingTable, which then does nothing.
            this.scrolling = page;
            if (this.processScrollingTable(mouseY)) return true;
        }
        
        if (isInArea(mouseX - OX, mouseY - OY, 230, 18, 12, 142)) {
            this.scrolling = 3;
            if (this.processScrollingPreview(mouseY)) return true;
        }
        
        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int state) {
        // Ends any scrollbar drag started in mouseClicked.
        scrolling = -1;
        return super.mouseReleased(mouseX, mouseY, state);
    }
    
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int key, double partialX, double partialY) {
        // Because scrolling stores the page index, a table drag continues only while that page
        // stays selected.
        if (this.scrolling == page && this.processScrollingTable(mouseY + partialY)) return true;
        if (this.scrolling == 3 && this.processScrollingPreview(mouseY + partialY)) return true;
        return super.mouseDragged(mouseX, mouseY, key, partialX, partialY);
    }
    
    @Override
    public boolean mouseScrolled(double d) {
        if (d != 0.0) {
            // Each wheel notch moves exactly one row whatever the size of the delta.
            if (d > 0.0) d = 1.0;
            if (d < 0.0) d = -1.0;
            
            // The wheel handler gets no cursor position, so one is derived from window values for
            // the hit-tests below.
            double mouseX = this.field_146297_k.field_71417_B.func_198024_e() * this.field_146297_k.field_195558_d.func_198107_o() / this.field_146297_k.field_195558_d.func_198105_m();
            double mouseY = this.field_146297_k.field_71417_B.func_198026_f() * this.field_146297_k.field_195558_d.func_198087_p() / this.field_146297_k.field_195558_d.func_198083_n();
            
            // The hover area includes the scrollbar. canScroll[page] ensures n > 5, so n - 5 is
            // positive. With n = 10 one notch moves the scroll by 0.2, which shifts the start row
            // by round(5 * 0.2) = 1. A positive delta scrolls up.
            if (isInArea(mouseX - OX, mouseY - OY, 7, 17, 157, 90) && canScroll[page]) {
                int n = MTSkill.SKILL.get(page).size();
                scrollAmount[page] = MathHelper.func_76131_a(scrollAmount[page] - (float)d / (n - 5), 0.0F, 1.0F);
                updateState(); return true;
            }
            if (isInArea(mouseX - OX, mouseY - OY, 174, 17, 69, 144) && canScroll[3]) {
                // canScroll[3] ensures previewLength > 8, so the divisor is positive.
                scrollAmount[3] = MathHelper.func_76131_a(scrollAmount[3] - (float)d / (previewLength - 8), 0.0F, 1.0F);
                updateState(); return true;
            }
        }
        return super.mouseScrolled(d);
    }
    
    /**
     * Button drawn from TEXTURE_TABLE at its own texture origin, with the hovered state taken from
     * the region directly below.
     */
    private static abstract class AMTGuiSkillTableButton extends GuiButton {
        private final int textureX, textureY;
        
        public AMTGuiSkillTableButton(int buttonID, int posX, int posY, int buttonWidth, int buttonHeight, String buttonText, int textureX, int textureY) {
            super(buttonID, posX, posY, buttonWidth, buttonHeight, buttonText);
            this.textureX = textureX;
            this.textureY = textureY;
        }
        
        public abstract void func_194829_a(double mouseX, double mouseY);
        
        public void func_194828_a(int mouseX, int mouseY, float partialTicks) {
            if (this.field_146125_m) {
                Minecraft minecraft = Minecraft.func_71410_x();
                FontRenderer fontrenderer = minecraft.field_71466_p;
                if (field_146124_l)
                {
                    minecraft.func_110434_K().func_110577_a(TEXTURE_TABLE);
                    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                    this.field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
                    GlStateManager.func_179147_l();
                    GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                    GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                    // When hovered, the texture row is shifted down by the button height, so each
                    // button needs two stacked regions in the sheet.
                    this.func_73729_b(field_146128_h, field_146129_i, textureX, textureY + (field_146123_n ? field_146121_g : 0), field_146120_f, field_146121_g);
                    this.func_146119_b(minecraft, mouseX, mouseY);
                }
                if (field_146126_j.length() > 0)
                {
                    int color;
                    // Disabled buttons skip the texture but still draw their label in the dim
                    // colour.
                    if (!field_146124_l) color = 0x373737;
                    else if (field_146123_n) color = 0x00073E;
                    else color = 0x000000;
                    // The label is centred horizontally, and vertically for the 8-pixel text
                    // height.
                    fontrenderer.func_211126_b(I18n.func_135052_a(field_146126_j), field_146128_h + (field_146120_f - fontrenderer.func_78256_a(field_146126_j)) / 2, field_146129_i + (field_146121_g - 8) / 2, color);
                }
            }
        }
        
    }
    
}
