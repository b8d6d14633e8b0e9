/*
 * Builds a settings screen whose five fields read from and write to Config, plus a chain of nested
 * screens for managing presets through PresetManager. Every box edit and every checkbox toggle
 * calls saveConfig, which parses, clamps, stores and saves all values at once. Scrolling changes
 * scrollAmount and rebuilds all widgets from the stored Config values, so widget positions, label
 * positions in the render method and the fixed content height in getMaxScroll all depend on the
 * same vertical offsets. The preset screens each keep a parent screen and switch back to it when
 * they close, so edits made deeper in the chain show up when the list rebuilds.
 */
package com.cyvira.cyvira_mod;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CyviraConfigScreen extends Screen {
    private final Screen parent;
    private EditBox blocksPerTickBox;
    private EditBox maxBlocksBox;
    private EditBox breakDistanceBox;
    private EditBox reachBonusBox;
    private Checkbox autoMoveBox;
    private Button saveButton;
    private Button presetButton;
    /**
     * Pixels the form is shifted upward, kept between 0 and getMaxScroll; both createWidgets and
     * the render method subtract it from the same starting y of 48.
     */
    private int scrollAmount = 0;

    private static final int TITLE_Y = 10;
    private static final int SCROLL_TOP = 30;
    /**
     * Used twice: as the gap under the save button and as the gap between the scroll area's bottom
     * and that button's top.
     */
    private static final int SCROLL_BOTTOM_MARGIN = 5;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BOX_WIDTH = 200;

    public CyviraConfigScreen(Screen parent) {
        super(Component.m_237113_("木こりMOD 設定"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The first call to createWidgets assigns every field that saveConfig checks for null.
        createWidgets();
    }

    private void createWidgets() {
        // Called before any widget is added, so each scroll-triggered rebuild starts again rather
        // than stacking a second copy of the form.
        m_169413_();
        int centerX = this.f_96543_ / 2;
        // At scroll 0 the widgets sit at 48, 103, 148, 193, 248 and 318. These steps must match
        // the label steps in the render method, and the last bottom (318 + 20 = 338) is the
        // content height in getMaxScroll.
        int y = 48 - scrollAmount;

        blocksPerTickBox = createBox(centerX - 100, y, String.valueOf(Config.BLOCKS_PER_TICK.get()));
        y += 55;

        maxBlocksBox = createBox(centerX - 100, y, String.valueOf(Config.MAX_BLOCKS.get()));
        y += 45;

        // Toggling the checkbox saves at once, like the text boxes do through their responders.
        autoMoveBox = new Checkbox(centerX - 100, y, BOX_WIDTH, BUTTON_HEIGHT, Component.m_237113_("自動移動"), Config.AUTO_MOVE.get()) {
            @Override
            public void m_5691_() {
                super.m_5691_();
                saveConfig();
            }
        };
        y += 45;

        breakDistanceBox = createBox(centerX - 100, y, String.valueOf(Config.BREAK_DISTANCE.get()));
        y += 55;

        reachBonusBox = createBox(centerX - 100, y, String.valueOf(Config.REACH_BONUS.get()));
        y += 70;

        presetButton = Button.m_253074_(Component.m_237113_("破壊プリセットを編集"), button -> {
            saveConfig();
            if (f_96541_ != null)
                f_96541_.m_91152_(new PresetScreen(this));
        }).m_252987_(centerX - 100, y, BOX_WIDTH, BUTTON_HEIGHT).m_253136_();

        m_142416_(blocksPerTickBox);
        m_142416_(maxBlocksBox);
        m_142416_(autoMoveBox);
        m_142416_(breakDistanceBox);
        m_142416_(reachBonusBox);
        m_142416_(presetButton);

        // The save button is placed from the screen height alone, so scrolling never moves it.
        int buttonTop = this.f_96544_ - BUTTON_HEIGHT - SCROLL_BOTTOM_MARGIN;

        saveButton = Button.m_253074_(Component.m_237113_("保存して戻る"), button -> {
            saveConfig();
            if (f_96541_ != null)
                f_96541_.m_91152_(parent);
        })
                .m_252987_(centerX - 100, buttonTop, BOX_WIDTH, BUTTON_HEIGHT)
                .m_253136_();

        m_142416_(saveButton);

        // Widgets built at a scrolled position may lie partly outside the scroll area, so
        // visibility is recomputed after every rebuild.
        updateWidgetVisibility();
    }

    private EditBox createBox(int x, int y, String initialValue) {
        EditBox box = new EditBox(f_96547_, x, y, BOX_WIDTH, BUTTON_HEIGHT, Component.m_237119_());
        box.m_94144_(initialValue);
        // The responder is attached after the initial text is set, so filling the box does not
        // trigger a save.
        box.m_94151_(text -> saveConfig());
        return box;
    }

    private void saveConfig() {
        // Returns early while the first createWidgets has not yet assigned every field.
        if (blocksPerTickBox == null || maxBlocksBox == null || autoMoveBox == null
                || breakDistanceBox == null || reachBonusBox == null)
            return;

        try {
            // If any of the four boxes fails to parse, the catch below skips every write,
            // including the checkbox value. For example, "12a" in one box means nothing is stored.
            int blocksPerTick = Integer.parseInt(blocksPerTickBox.m_94155_().trim());
            int maxBlocks = Integer.parseInt(maxBlocksBox.m_94155_().trim());
            double breakDistance = Double.parseDouble(breakDistanceBox.m_94155_().trim());
            double reachBonus = Double.parseDouble(reachBonusBox.m_94155_().trim());

            // Out-of-range input is clamped rather than rejected. For example, 500 blocks per tick
            // is stored as 100, and a break distance of 0.5 is stored as 1. The box keeps showing
            // the typed text until the next rebuild.
            blocksPerTick = Math.max(1, Math.min(100, blocksPerTick));
            maxBlocks = Math.max(1, Math.min(100000, maxBlocks));
            breakDistance = Math.max(1, Math.min(20, breakDistance));
            reachBonus = Math.max(0, Math.min(100000, reachBonus));

            Config.BLOCKS_PER_TICK.set(blocksPerTick);
            Config.MAX_BLOCKS.set(maxBlocks);
            Config.AUTO_MOVE.set(autoMoveBox.m_93840_());
            Config.BREAK_DISTANCE.set(breakDistance);
            Config.REACH_BONUS.set(reachBonus);

            Config.SPEC.save();
            // Preset data is saved together with the config on every field edit.
            PresetManager.save();

        } catch (NumberFormatException ignored) {
        }
    }

    private int getMaxScroll() {
        int contentBottom = 338;
        int buttonTop = this.f_96544_ - BUTTON_HEIGHT - SCROLL_BOTTOM_MARGIN;
        // With a screen height of 240, buttonTop is 215 and the scroll area ends at 210, so the
        // maximum scroll is 338 - 210 = 128. On screens tall enough to show all content, the
        // result is 0.
        return Math.max(0, contentBottom - (buttonTop - SCROLL_BOTTOM_MARGIN));
    }

    private boolean isInsideScrollArea(double mouseY) {
        int buttonTop = this.f_96544_ - BUTTON_HEIGHT - SCROLL_BOTTOM_MARGIN;
        // The area runs from 30 down to 5 px above the save button. Wheel events outside it are
        // not handled by this screen.
        return mouseY >= SCROLL_TOP && mouseY < buttonTop - SCROLL_BOTTOM_MARGIN;
    }

    private void updateWidgetVisibility() {
        int buttonTop = this.f_96544_ - BUTTON_HEIGHT - SCROLL_BOTTOM_MARGIN;
        int scrollBottom = buttonTop - SCROLL_BOTTOM_MARGIN;

        updateWidgetVisibility(blocksPerTickBox, scrollBottom);
        updateWidgetVisibility(maxBlocksBox, scrollBottom);
        updateWidgetVisibility(autoMoveBox, scrollBottom);
        updateWidgetVisibility(breakDistanceBox, scrollBottom);
        updateWidgetVisibility(reachBonusBox, scrollBottom);
        updateWidgetVisibility(presetButton, scrollBottom);

        if (saveButton != null) {
            // The save button stays shown and usable at all times, whatever the scroll position.
            saveButton.f_93624_ = true;
            saveButton.f_93623_ = true;
        }
    }

    // Widgets are only shown and usable while fully inside the scroll area
    private void updateWidgetVisibility(AbstractWidget widget, int scrollBottom) {
        if (widget == null)
            return;

        int top = widget.m_252907_();
        int bottom = widget.m_252907_() + widget.m_93694_();
        boolean inside = top >= SCROLL_TOP && bottom <= scrollBottom;

        widget.f_93624_ = inside;
        widget.f_93623_ = inside;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!isInsideScrollArea(mouseY)) {
            return false;
        }

        int oldScroll = scrollAmount;
        // A delta of 1.0 lowers the scroll by 15 px, which moves the form down. The cast truncates
        // fractional deltas, so 0.5 gives 7.
        scrollAmount -= (int) (delta * 15);
        scrollAmount = Math.max(0, Math.min(getMaxScroll(), scrollAmount));

        if (scrollAmount != oldScroll) {
            // Rebuilding refills every box from Config. Text that never parsed is replaced by the
            // last stored values, and clamped values appear in their clamped form.
            createWidgets();
        }

        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int buttonTop = this.f_96544_ - BUTTON_HEIGHT - SCROLL_BOTTOM_MARGIN;
        int scrollBottom = buttonTop - SCROLL_BOTTOM_MARGIN;

        // Below the scroll area only the save button receives clicks
        if (mouseY >= scrollBottom) {
            // The bounds are inclusive on both edges.
            if (saveButton != null
                    && mouseX >= saveButton.m_252754_()
                    && mouseX <= saveButton.m_252754_() + saveButton.m_5711_()
                    && mouseY >= saveButton.m_252907_()
                    && mouseY <= saveButton.m_252907_() + saveButton.m_93694_()) {
                return super.m_6375_(mouseX, mouseY, button);
            }
            // Other clicks in the bottom strip are consumed so they reach no scrolled widget that
            // lies partly behind it.
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, TITLE_Y, 0xFFFFFF);

        int buttonTop = this.f_96544_ - BUTTON_HEIGHT - SCROLL_BOTTOM_MARGIN;
        int scrollBottom = buttonTop - SCROLL_BOTTOM_MARGIN;
        // This covers the same vertical range that updateWidgetVisibility treats as inside. It is
        // released below, before the widgets themselves are drawn.
        graphics.m_280588_(0, SCROLL_TOP, this.f_96543_, scrollBottom);

        int centerX = f_96543_ / 2;
        int y = 48 - scrollAmount;

        // Each label sits 12 px above the widget it names, using the same offsets as
        // createWidgets.
        drawLabel(graphics, "1tick破壊数", centerX - 100, y - 12);
        y += 55;
        drawLabel(graphics, "最大ブロック数", centerX - 100, y - 12);
        y += 45;

        // The checkbox row has no label above it, but its 45 px step must still be applied to keep
        // the later labels aligned.
        y += 45;

        drawLabel(graphics, "破壊範囲", centerX - 100, y - 12);
        y += 55;

        drawLabel(graphics, "リーチ追加", centerX - 100, y - 12);
        y += 70;

        // The heading is centred above the preset button at 318 - 12 = 306 when the scroll is 0.
        graphics.m_280137_(f_96547_, "破壊プリセット", centerX, y - 12, 0xFFFFFF);

        graphics.m_280618_();

        // Widgets are drawn here, after the labels. Whether they are hidden is decided by their
        // visibility flags, not by the clip region.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawLabel(GuiGraphics graphics, String text, int x, int y) {
        graphics.m_280488_(f_96547_, text, x, y, 0xFFFFFF);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // This key saves and returns to the parent, the same path as the close method and the save
        // button.
        if (keyCode == 256) {
            saveConfig();
            if (f_96541_ != null)
                f_96541_.m_91152_(parent);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        saveConfig();
        if (f_96541_ != null)
            f_96541_.m_91152_(parent);
    }

    /**
     * Lists every preset as a row of five buttons, plus add and back buttons. Every change
     * rebuilds the whole screen from PresetManager.getPresets().
     */
    private static class PresetScreen extends Screen {
        private final Screen parent;
        /**
         * Pixels the rows are shifted up. The value lives on this instance, so child screens that
         * return to it keep the same scroll position, and rebuild clamps it again.
         */
        private int scroll;

        private PresetScreen(Screen parent) {
            super(Component.m_237113_("破壊プリセット"));
            this.parent = parent;
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();
            rebuild();
        }

        private void rebuild() {
            m_169413_();
            // The last row may scroll up to 5 px above the add button's lowest place, no further.
            scroll = Math.min(scroll, Math.max(0, PresetManager.getPresets().size() * 28 + 87 - f_96544_));
            int y = 35 - scroll;
            // The widths of the five buttons plus four 5 px gaps give 430, so the row is centred
            // by starting 215 px left of the middle. The offsets 155, 250, 305 and 380 below
            // follow from the same sums.
            int totalButtonWidth = 150 + 5 + 90 + 5 + 50 + 5 + 70 + 5 + 50;
            int startX = f_96543_ / 2 - totalButtonWidth / 2;

            for (PresetManager.Preset preset : PresetManager.getPresets()) {
                // Rows not wholly between the top and 5 px above the add button are skipped, so
                // none lies over the bottom buttons or takes their clicks.
                if (y < 35 || y + BUTTON_HEIGHT > f_96544_ - 60) {
                    // Skipped rows still advance y, so the rows after them keep their places.
                    y += 28;
                    continue;
                }
                Button toggle = Button.m_253074_(Component.m_237113_((preset.enabled ? "ON  " : "OFF ") + preset.name),
                        button -> {
                            preset.enabled = !preset.enabled;
                            PresetManager.save();
                            // Rebuilding updates the ON/OFF label, since button text is fixed when
                            // the button is created.
                            rebuild();
                        }).m_252987_(startX, y, 150, BUTTON_HEIGHT).m_253136_();
                m_142416_(toggle);

                Button link = Button.m_253074_(Component.m_237113_(preset.linked ? "連動:ON" : "連動:OFF"),
                        button -> {
                            preset.linked = !preset.linked;
                            PresetManager.save();
                            rebuild();
                        }).m_252987_(startX + 155, y, 90, BUTTON_HEIGHT).m_253136_();
                m_142416_(link);

                Button edit = Button.m_253074_(Component.m_237113_("編集"), button -> {
                    // This screen is passed as the parent, so closing the block selector comes
                    // back here.
                    if (f_96541_ != null)
                        f_96541_.m_91152_(new PresetBlockSelectScreen(this, preset));
                }).m_252987_(startX + 250, y, 50, BUTTON_HEIGHT).m_253136_();
                m_142416_(edit);

                Button rename = Button.m_253074_(Component.m_237113_("名前変更"), button -> {
                    if (f_96541_ != null)
                        f_96541_.m_91152_(new PresetRenameScreen(this, preset));
                }).m_252987_(startX + 305, y, 70, BUTTON_HEIGHT).m_253136_();
                m_142416_(rename);

                Button delete = Button.m_253074_(Component.m_237113_("削除"), button -> {
                    if (f_96541_ != null)
                        f_96541_.m_91152_(new PresetDeleteConfirmScreen(this, preset));
                }).m_252987_(startX + 380, y, 50, BUTTON_HEIGHT).m_253136_();
                m_142416_(delete);

                y += 28;
            }

            // The add button follows the last row 5 px below it but never sits lower than 55 px
            // above the bottom. With 2 presets on a tall screen, y ends at 91 and the button sits
            // at 96.
            Button add = Button.m_253074_(Component.m_237113_("新しいプリセット"), button -> {
                // The preset is created before the block selector opens, so it stays in the list
                // even if that screen is left without changes.
                PresetManager.Preset preset = PresetManager.createPreset("新しいプリセット");
                if (f_96541_ != null)
                    f_96541_.m_91152_(new PresetBlockSelectScreen(this, preset));
            }).m_252987_(f_96543_ / 2 - 100, Math.min(f_96544_ - 55, y + 5), BOX_WIDTH, BUTTON_HEIGHT).m_253136_();
            m_142416_(add);

            Button back = Button.m_253074_(Component.m_237113_("戻る"), button -> {
                if (f_96541_ != null)
                    f_96541_.m_91152_(parent);
            }).m_252987_(f_96543_ / 2 - 100, f_96544_ - 25, BOX_WIDTH, BUTTON_HEIGHT).m_253136_();
            m_142416_(back);
        }

        @Override
        public boolean m_6050_(double mouseX, double mouseY, double delta) {
            // Clamped at 0 here and at the last row in rebuild. The screen rebuilds on every scroll
            // event, even when the value did not change.
            scroll -= (int) (delta * 15);
            if (scroll < 0)
                scroll = 0;
            rebuild();
            return true;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            m_280273_(graphics);
            graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, TITLE_Y, 0xFFFFFF);
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public void m_7379_() {
            if (f_96541_ != null)
                f_96541_.m_91152_(parent);
        }
    }

    /**
     * Edits one preset's name and returns to the given parent. The name is changed only when the
     * save button or a confirm key is used.
     */
    private static class PresetRenameScreen extends Screen {
        private final Screen parent;
        private final PresetManager.Preset preset;
        private EditBox nameBox;

        private PresetRenameScreen(Screen parent, PresetManager.Preset preset) {
            super(Component.m_237113_("プリセット名変更"));
            this.parent = parent;
            this.preset = preset;
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();
            int center = f_96543_ / 2;

            nameBox = new EditBox(f_96547_, center - 150, f_96544_ / 2 - 35, 300, BUTTON_HEIGHT, Component.m_237113_("プリセット名"));
            nameBox.m_94144_(preset.name);
            nameBox.m_94199_(64);
            m_142416_(nameBox);

            Button save = Button.m_253074_(Component.m_237113_("保存"), button -> renamePreset())
                    .m_252987_(center - 105, f_96544_ / 2 + 5, 100, BUTTON_HEIGHT)
                    .m_253136_();
            m_142416_(save);

            Button cancel = Button.m_253074_(Component.m_237113_("キャンセル"), button -> {
                if (f_96541_ != null)
                    f_96541_.m_91152_(parent);
            }).m_252987_(center + 5, f_96544_ / 2 + 5, 100, BUTTON_HEIGHT).m_253136_();
            m_142416_(cancel);

            m_264313_(nameBox);
        }

        private void renamePreset() {
            String name = nameBox.m_94155_().trim();
            // A name that is blank after trimming leaves this screen open and the preset
            // unchanged.
            if (name.isEmpty())
                return;

            preset.name = name;
            PresetManager.save();
            if (f_96541_ != null)
                f_96541_.m_91152_(parent);
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // Either of these two key codes saves the name the same way as the save button.
            if (keyCode == 257 || keyCode == 335) {
                renamePreset();
                return true;
            }
            // This key returns without writing the name.
            if (keyCode == 256) {
                if (f_96541_ != null)
                    f_96541_.m_91152_(parent);
                return true;
            }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            m_280273_(graphics);
            int center = f_96543_ / 2;
            graphics.m_280653_(f_96547_, Component.m_237113_("プリセット名を変更"), center, f_96544_ / 2 - 65,
                    0xFFFFFF);
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public void m_7379_() {
            if (f_96541_ != null)
                f_96541_.m_91152_(parent);
        }
    }

    /**
     * Asks for confirmation before removing a preset. Either answer returns to the parent, which
     * lists the presets again.
     */
    private static class PresetDeleteConfirmScreen extends Screen {
        private final Screen parent;
        private final PresetManager.Preset preset;

        private PresetDeleteConfirmScreen(Screen parent, PresetManager.Preset preset) {
            super(Component.m_237113_("プリセット削除"));
            this.parent = parent;
            this.preset = preset;
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();
            int center = f_96543_ / 2;

            Button yes = Button.m_253074_(Component.m_237113_("はい"), button -> {
                // The preset is removed only on this answer. The "no" answer and closing the
                // screen return without changes.
                PresetManager.deletePreset(preset);
                if (f_96541_ != null)
                    f_96541_.m_91152_(parent);
            }).m_252987_(center - 105, f_96544_ / 2 + 25, 100, BUTTON_HEIGHT).m_253136_();

            Button no = Button.m_253074_(Component.m_237113_("いいえ"), button -> {
                if (f_96541_ != null)
                    f_96541_.m_91152_(parent);
            }).m_252987_(center + 5, f_96544_ / 2 + 25, 100, BUTTON_HEIGHT).m_253136_();

            m_142416_(yes);
            m_142416_(no);
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            m_280273_(graphics);
            int center = f_96543_ / 2;
            graphics.m_280653_(f_96547_, Component.m_237113_("このプリセットを削除しますか？"), center, f_96544_ / 2 - 30,
                    0xFFFFFF);
            // The preset's name is shown between the question and the warning, so the user can see
            // which preset will be removed.
            graphics.m_280653_(f_96547_, Component.m_237113_(preset.name), center, f_96544_ / 2 - 10, 0xFFFF55);
            graphics.m_280653_(f_96547_, Component.m_237113_("この操作は元に戻せません。"), center, f_96544_ / 2 + 5,
                    0xFF5555);
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public void m_7379_() {
            if (f_96541_ != null)
                f_96541_.m_91152_(parent);
        }
    }
}
