/*
 * Shows a searchable, scrollable grid of registered blocks for editing a preset's block list. It
 * also offers three toggles that add or remove whole-group tokens (wood, leaves, grass). A
 * search-text change, a toggle or a tile click runs rebuildBlockList, which filters and sorts the
 * registry into blocks and then calls rebuildButtons; rebuildButtons recreates the widgets from
 * blocks, scroll and the preset's current contents. Scrolling calls rebuildButtons alone. A block
 * that PresetManager.isDangerous flags is only added after a confirmation screen, and this screen
 * calls PresetManager.save only from its back button.
 */
package com.cyvira.cyvira_mod;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class PresetBlockSelectScreen extends Screen {
    private final Screen parent;
    private final PresetManager.Preset preset;
    private EditBox searchBox;
    /**
     * Pixel offset subtracted from each tile's y. The scroll handler keeps it between 0 and the
     * computed maximum, and a search change resets it to 0.
     */
    private int scroll = 0;
    /**
     * Filtered and sorted blocks; index i maps to grid column i % columns and row i / columns.
     */
    private final List<Block> blocks = new ArrayList<>();

    private static final int TILE_SIZE = 34;
    private static final int TILE_GAP = 3;
    /**
     * Tiles are only created at or below this y, and wheel input above it is ignored.
     */
    private static final int GRID_TOP = 84;
    private static final int BOTTOM_BUTTON_HEIGHT = 20;
    private static final int BOTTOM_MARGIN = 5;

    // 特殊ブロック用の追加ボタン位置
    private static final int SPECIAL_Y = 55;
    /**
     * Special buttons span y 55 to 75, inside the band from SPECIAL_Y up to GRID_TOP that the
     * render method uses to pick them out.
     */
    private static final int SPECIAL_HEIGHT = 20;

    public PresetBlockSelectScreen(Screen parent, PresetManager.Preset preset) {
        super(Component.m_237113_("プリセット編集"));
        this.parent = parent;
        this.preset = preset;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // 300 pixels wide, centred by starting 150 left of the screen midpoint.
        searchBox = new EditBox(this.f_96547_, f_96543_ / 2 - 150, 25, 300, 20,
                Component.m_237113_("ブロック検索"));
        // Resetting scroll matters because rebuildButtons does not clamp it, so an offset left
        // over from a longer list could place every tile of a shorter one above the grid and hide
        // them all.
        searchBox.m_94151_(value -> {
            scroll = 0;
            rebuildBlockList();
        });
        m_142416_(searchBox);

        // With an empty search box this lists every block that passes the exclusions.
        rebuildBlockList();
    }

    private void rebuildBlockList() {
        blocks.clear();

        // A missing box counts as an empty filter, which keeps every block.
        String filter = searchBox == null ? "" : searchBox.m_94155_().toLowerCase();

        for (Block block : BuiltInRegistries.f_256975_) {
            // AIR系ブロックは除外
            if (block == Blocks.f_50016_ || block == Blocks.f_50627_ || block == Blocks.f_50626_) {
                // Skips the three air-type blocks, which have no useful tile.
                continue;
            }

            ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(block);
            // Blocks without a registry key are dropped here, and rebuildButtons and
            // BlockIconButton rely on that.
            if (key == null) continue;

            String path = key.m_135815_();

            // 特殊バリエーションは除外
            if (isExcludedVariant(path)) continue;

            // The filter is matched case-insensitively against both the full id and the display
            // name. For example, "oak" keeps "minecraft:oak_log", and a term found only in a
            // block's displayed name still matches.
            String id = key.toString();
            String name = block.m_49954_().getString().toLowerCase();

            if (!filter.isEmpty()) {
                if (!id.toLowerCase().contains(filter) && !name.contains(filter)) {
                    continue;
                }
            }

            blocks.add(block);
        }

        // カテゴリ → サブカテゴリ → アルファベット順
        blocks.sort(Comparator
                .comparingInt(PresetBlockSelectScreen::getBlockCategory)
                .thenComparingInt(PresetBlockSelectScreen::getBlockSubCategory)
                .thenComparing(b -> {
                    // The last tie-breaker is the path without namespace, so mod blocks, which all
                    // share category 900, interleave by path regardless of mod.
                    ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(b);
                    return key == null ? "" : key.m_135815_();
                }));

        // Widgets are rebuilt after every list change so tiles always mirror blocks.
        rebuildButtons();
    }

    /**
     * 除外すべきバリエーションブロックかチェック
     */
    private static boolean isExcludedVariant(String path) {
        // 植木鉢系
        if (path.startsWith("potted_")) return true;

        // 壁付き系（直立版のみ表示）
        if (path.startsWith("wall_") || path.contains("_wall_")) return true;
        if (path.equals("water") || path.equals("lava")) return false;

        // 頭・スカル系の一部（直立以外）
        if (path.contains("_head") || path.contains("_skull")) {
            // 基本的な頭/スカルはそのまま、ついているものだけ除外候補
            return false; // 必要に応じて変更
        }

        // Anything not caught above is kept. For example, "wall_torch" and "oak_wall_sign" are
        // excluded, but "cobblestone_wall" is kept because it has no "_wall_" with a trailing
        // underscore.
        return false;
    }

    /**
     * ブロックのカテゴリ番号を返す（表示順ソート用）
     */
    private static int getBlockCategory(Block block) {
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(block);
        // Unkeyed blocks sort last, after mod blocks.
        if (key == null) return 999;

        // Non-vanilla namespaces all get 900, so mod blocks follow every vanilla category.
        String namespace = key.m_135827_();
        String path = key.m_135815_();

        // minecraft以外はMod系として後ろへ
        if (!namespace.equals("minecraft")) return 900;

        // 1: 自然・地形系
        if (isStone(path) && !isOre(path) && !isRedstone(path) && !isFunctional(path)) return 0;
        // The checks run in order and the first match wins. "stone_bricks" matches isStone and
        // gets 0, never reaching isBuilding. "redstone_ore" fails the stone test through isOre and
        // reaches 6. "grass_block" gets 1 here before isPlant can claim "grass".
        if (isGround(path)) return 1;
        if (isWood(path)) return 2;
        if (isLeaves(path)) return 3;
        if (isPlant(path)) return 4;
        if (isGlass(path)) return 5;

        // 2: 鉱石・資源系
        if (isOre(path)) return 6;
        // Storage blocks such as "diamond_block" land here only if no earlier group matched them.
        if (isMetalBlock(path)) return 7;

        // 3: 建築・装飾系
        if (isBuilding(path)) return 8;

        // 4: 機能系
        if (isRedstone(path)) return 9;
        // Any path containing "rail" gets 10, provided no earlier group caught it.
        if (isRail(path)) return 10;
        if (isFunctional(path)) return 11;

        // 5: 装飾・それ以外
        if (isDecorationFunctional(path)) return 12;

        // その他
        return 13;
    }

    /**
     * カテゴリ内のサブソート順（木種類の順番、鉱石の順番等）
     */
    private static int getBlockSubCategory(Block block) {
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(block);
        if (key == null) return 999;

        // One flat list of substring tests serves all categories, and the first hit wins. Because
        // category is compared first, these ranks only order blocks within the same category.
        // Example: "deepslate_iron_ore" hits "deepslate" and gets 2, not iron's 1.
        String path = key.m_135815_();

        // 石系の順
        if (path.contains("stone") && !path.contains("redstone")) return 0;
        if (path.contains("cobble")) return 1;
        if (path.contains("deepslate")) return 2;
        if (path.contains("granite")) return 3;
        if (path.contains("diorite")) return 4;
        if (path.contains("andesite")) return 5;
        if (path.contains("tuff")) return 6;

        // 木の順
        if (path.contains("dark_oak")) return 5;
        // The "dark_oak" test must come first because "dark_oak_planks" also contains "oak" and
        // would otherwise get 0.
        if (path.contains("oak")) return 0;
        if (path.contains("spruce")) return 1;
        if (path.contains("birch")) return 2;
        if (path.contains("jungle")) return 3;
        if (path.contains("acacia")) return 4;
        if (path.contains("mangrove")) return 6;
        if (path.contains("cherry")) return 7;
        if (path.contains("bamboo")) return 8;

        // 鉱石の順
        if (path.contains("coal")) return 0;
        // The ore ranks reuse values 0 to 7 that the stone and wood ranks also use; only the
        // category split keeps them apart.
        if (path.contains("iron")) return 1;
        if (path.contains("copper")) return 2;
        if (path.contains("gold")) return 3;
        if (path.contains("redstone")) return 4;
        if (path.contains("lapis")) return 5;
        if (path.contains("diamond")) return 6;
        if (path.contains("emerald")) return 7;

        // Unmatched paths get 100 and sort after all ranked ones in their category.
        return 100;
    }

    // カテゴリ判定ヘルパーメソッド群

    private static boolean isStone(String path) {
        // Plain substring matching also hits names like "redstone_wire", "stone_button" and
        // "sandstone". That is why getBlockCategory excludes ore, redstone and functional paths
        // before returning 0.
        return containsAny(path,
                "stone", "cobblestone", "deepslate", "granite", "diorite", "andesite",
                "tuff", "calcite", "dripstone", "blackstone", "basalt", "netherrack",
                "end_stone", "mossy_cobblestone");
    }

    private static boolean isGround(String path) {
        return containsAny(path,
                "dirt", "grass_block", "podzol", "mycelium", "rooted_dirt", "coarse_dirt",
                "mud", "packed_mud", "sand", "gravel", "clay", "snow_block", "powder_snow");
    }

    private static boolean isWood(String path) {
        // Substring matching puts any path containing "log", "wood", "stem" or "stripped" here.
        return containsAny(path, "log", "wood", "planks", "stem", "hyphae", "stripped");
    }

    private static boolean isLeaves(String path) {
        // Only paths ending in "_leaves", or exactly "leaves", count.
        return path.endsWith("_leaves") || path.equals("leaves");
    }

    private static boolean isPlant(String path) {
        // Broad substrings such as "root", "bush" and "grass" mean many non-plant paths can match.
        // Only blocks not claimed by an earlier group in getBlockCategory get category 4.
        return containsAny(path,
                "flower", "fern", "grass", "vine", "moss", "azalea", "sapling", "root",
                "lily", "rose", "dandelion", "poppy", "tulip", "orchid", "allium",
                "cornflower", "wither_rose", "sunflower", "peony", "bush", "kelp",
                "seagrass", "cactus", "sugar_cane", "bamboo", "mangrove_propagule", "chorus");
    }

    private static boolean isGlass(String path) {
        // "pane" catches glass panes, which are also covered by "glass".
        return containsAny(path, "glass", "pane");
    }

    private static boolean isOre(String path) {
        // Only paths ending in "_ore" and ancient_debris qualify, so partial words like "ore"
        // elsewhere do not match.
        return path.endsWith("_ore") || path.equals("ancient_debris");
    }

    private static boolean isMetalBlock(String path) {
        return containsAny(path,
                "coal_block", "iron_block", "copper_block", "gold_block",
                "redstone_block", "lapis_block", "diamond_block", "emerald_block",
                "netherite_block", "raw_iron_block", "raw_copper_block", "raw_gold_block");
    }

    private static boolean isBuilding(String path) {
        return containsAny(path,
                "brick", "terracotta", "concrete", "concrete_powder",
                "quartz", "purpur", "prismarine", "sandstone", "red_sandstone",
                "wool", "coral");
    }

    private static boolean isRedstone(String path) {
        return containsAny(path,
                "redstone", "piston", "observer", "dispenser", "dropper",
                "lever", "button", "pressure_plate", "tripwire",
                "repeater", "comparator", "target", "daylight_detector",
                "redstone_lamp");
    }

    private static boolean isRail(String path) {
        // Matches any path with "rail" anywhere in it.
        return path.contains("rail");
    }

    private static boolean isFunctional(String path) {
        return containsAny(path,
                "crafting_table", "furnace", "blast_furnace", "smoker", "anvil",
                "chest", "barrel", "shulker", "hopper", "brewing", "enchanting",
                "jukebox", "note_block", "smithing", "stonecutter",
                "grindstone", "loom", "cartography", "fletching",
                "composter", "beehive", "bee_nest", "bell");
    }

    private static boolean isDecorationFunctional(String path) {
        return containsAny(path,
                "door", "trapdoor", "fence", "fence_gate",
                "wall", "sign", "ladder", "scaffolding");
    }

    /**
     * Returns true on the first keyword contained in path; with no keywords it returns false.
     */
    private static boolean containsAny(String path, String... keywords) {
        for (String k : keywords) {
            if (path.contains(k)) return true;
        }
        return false;
    }

    private void rebuildButtons() {
        // Drops the current widgets, then re-adds the search box first so it survives every
        // rebuild along with its text.
        this.m_169413_();
        this.m_142416_(searchBox);

        // 特殊ブロック追加ボタン（木/葉/草）
        Button woodBtn = Button.m_253074_(
                        Component.m_237113_(preset.blocks.contains(PresetManager.TOKEN_WOOD) ? "✓ 木全種類" : "＋ 木全種類"),
                        b -> toggleSpecial(PresetManager.TOKEN_WOOD))
                .m_252987_(20, SPECIAL_Y, 130, SPECIAL_HEIGHT)
                .m_253136_();
        // Each special label shows a check mark when its token is already in preset.blocks, or a
        // plus otherwise.
        this.m_142416_(woodBtn);

        Button leavesBtn = Button.m_253074_(
                        Component.m_237113_(preset.blocks.contains(PresetManager.TOKEN_LEAVES) ? "✓ 葉全種類" : "＋ 葉全種類"),
                        b -> toggleSpecial(PresetManager.TOKEN_LEAVES))
                .m_252987_(160, SPECIAL_Y, 130, SPECIAL_HEIGHT)
                .m_253136_();
        this.m_142416_(leavesBtn);

        Button grassBtn = Button.m_253074_(
                        Component.m_237113_(preset.blocks.contains(PresetManager.TOKEN_GRASS) ? "✓ 草全種類" : "＋ 草全種類"),
                        b -> toggleSpecial(PresetManager.TOKEN_GRASS))
                .m_252987_(300, SPECIAL_Y, 130, SPECIAL_HEIGHT)
                .m_253136_();
        this.m_142416_(grassBtn);

        // 通常ブロックのグリッド
        int columns = Math.max(1, (f_96543_ - 20) / (TILE_SIZE + TILE_GAP));
        // Example: screen width 400 gives columns = 380 / 37 = 10, gridWidth = 10*34 + 9*3 = 367,
        // and the grid starts at x = (400 - 367) / 2 = 16.
        int gridWidth = columns * TILE_SIZE + (columns - 1) * TILE_GAP;
        int gridStartX = (f_96543_ - gridWidth) / 2;

        int y0 = GRID_TOP;
        // Bottom edge of the grid area, which is also the back button's top.
        int bottomY = f_96544_ - BOTTOM_BUTTON_HEIGHT - BOTTOM_MARGIN;

        for (int i = 0; i < blocks.size(); i++) {
            Block block = blocks.get(i);

            int col = i % columns;
            int row = i / columns;

            int x = gridStartX + col * (TILE_SIZE + TILE_GAP);
            // Row 0 sits at GRID_TOP when scroll is 0; each 37 pixels of scroll shifts the grid up
            // one row.
            int y = y0 + row * (TILE_SIZE + TILE_GAP) - scroll;

            // Only tiles that fit fully between GRID_TOP and bottomY become widgets, so rows
            // partly or wholly outside the band cannot be clicked.
            if (y < GRID_TOP) continue;
            if (y + TILE_SIZE > bottomY) continue;

            ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(block);
            if (key == null) continue;

            String id = key.toString();
            // Captured once per rebuild; the click handler uses this snapshot, and each handled
            // click rebuilds so the next snapshot is current.
            boolean selected = preset.blocks.contains(id);

            BlockIconButton btn = new BlockIconButton(
                    x, y, TILE_SIZE, TILE_SIZE,
                    block,
                    selected,
                    b -> {
                        // Deselecting removes the id through PresetManager and rebuilds so the
                        // tile and sort reflect the change.
                        if (selected) {
                            PresetManager.removeBlock(preset, id);
                            rebuildBlockList();
                        } else {
                            // A flagged block opens the warning screen with this screen as its
                            // parent, and nothing is added unless the user confirms there.
                            if (PresetManager.isDangerous(block)) {
                                if (this.f_96541_ != null) {
                                    this.f_96541_.m_91152_(new DangerousBlockWarningScreen(
                                            this, preset, block));
                                }
                            } else {
                                PresetManager.addBlock(preset, block);
                                rebuildBlockList();
                            }
                        }
                    }
            );

            this.m_142416_(btn);
        }

        // Saving happens here before returning. Leaving through the close path at the end of this
        // class skips this save call.
        Button backBtn = Button.m_253074_(Component.m_237113_("戻る"), b -> {
            PresetManager.save();
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(parent);
            }
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ - BOTTOM_BUTTON_HEIGHT - BOTTOM_MARGIN, 200, BOTTOM_BUTTON_HEIGHT).m_253136_();

        this.m_142416_(backBtn);
    }

    private void toggleSpecial(String specialId) {
        // The same removeBlock call removes tokens as well as block ids, while adding a token uses
        // addSpecial instead of addBlock.
        if (preset.blocks.contains(specialId)) {
            PresetManager.removeBlock(preset, specialId);
        } else {
            PresetManager.addSpecial(preset, specialId);
        }
        rebuildBlockList();
    }

    /**
     * Scroll handler.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Wheel input outside the grid band returns false, leaving it for other handlers.
        if (mouseY < GRID_TOP) return false;
        if (mouseY > f_96544_ - BOTTOM_BUTTON_HEIGHT - BOTTOM_MARGIN) return false;

        // One wheel notch (delta 1) moves 25 pixels; positive delta scrolls up toward 0.
        scroll -= (int) (delta * 25);
        if (scroll < 0) scroll = 0;

        int columns = Math.max(1, (f_96543_ - 20) / (TILE_SIZE + TILE_GAP));
        int rows = (blocks.size() + columns - 1) / columns;
        int contentHeight = rows * (TILE_SIZE + TILE_GAP);
        int viewHeight = f_96544_ - GRID_TOP - BOTTOM_BUTTON_HEIGHT - BOTTOM_MARGIN;
        // Example: 1000 blocks, 10 columns and screen height 300 give rows 100, contentHeight
        // 3700, viewHeight 300 - 84 - 20 - 5 = 191, and maxScroll = 3700 - 191 + 3 = 3512.
        int maxScroll = Math.max(0, contentHeight - viewHeight + TILE_GAP);

        if (scroll > maxScroll) scroll = maxScroll;

        // Only the widgets need rebuilding since the block list itself is unchanged.
        rebuildButtons();
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        this.m_280273_(g);

        g.m_280653_(f_96547_, Component.m_237113_("プリセット: " + preset.name), f_96543_ / 2, 10, 0xFFFFFF);
        // The search box is drawn explicitly because this method never calls the superclass render
        // that would draw registered widgets.
        searchBox.m_88315_(g, mouseX, mouseY, partial);

        // 特殊ブロックボタンを描画
        for (var w : this.m_6702_()) {
            // Tiles are not Buttons, so this loop only reaches real buttons, and the y band limits
            // it to the three special toggles.
            if (w instanceof Button b) {
                // 特殊ブロックボタンのみ上部に描画
                if (b.m_252907_() >= SPECIAL_Y && b.m_252907_() < GRID_TOP) {
                    b.m_88315_(g, mouseX, mouseY, partial);
                }
            }
        }

        // クリッピング領域設定
        g.m_280588_(0, GRID_TOP, f_96543_, f_96544_ - BOTTOM_BUTTON_HEIGHT - BOTTOM_MARGIN);

        // The region set just above clips tile drawing to the grid band between GRID_TOP and the
        // bottom buttons.
        for (var w : this.m_6702_()) {
            if (w instanceof BlockIconButton b) {
                b.m_88315_(g, mouseX, mouseY, partial);
            }
        }

        // Clipping is lifted before the bottom row so the back button is not cut off.
        g.m_280618_();

        // 下部ボタンを描画
        for (var w : this.m_6702_()) {
            // The back button's top equals the grid's bottom edge exactly, so the >= test includes
            // it.
            if (w instanceof Button b && b.m_252907_() >= f_96544_ - BOTTOM_BUTTON_HEIGHT - BOTTOM_MARGIN) {
                b.m_88315_(g, mouseX, mouseY, partial);
            }
        }
    }

    @Override
    public void m_7379_() {
        // Closing returns to the parent without the save that the back button performs.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    /**
     * Square tile for one block that draws its own background, border, item icon, selection mark
     * and tooltip. Clicks go to the callback given by rebuildButtons.
     */
    private static class BlockIconButton extends AbstractWidget {
        private final Block block;
        private final boolean selected;
        private final Consumer<BlockIconButton> onPress;

        private BlockIconButton(int x, int y, int w, int h,
                                Block block, boolean selected,
                                Consumer<BlockIconButton> onPress) {
            // The widget message is the block's registry id; callers must pass only blocks that
            // have a key.
            super(x, y, w, h,
                    Component.m_237113_(BuiltInRegistries.f_256975_.m_7981_(block).toString()));
            this.block = block;
            this.selected = selected;
            this.onPress = onPress;
        }

        @Override
        public void m_5716_(double mouseX, double mouseY) {
            // The callback fires only while the widget is active.
            if (this.f_93623_) {
                onPress.accept(this);
            }
        }

        @Override
        protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partial) {
            // Selected tiles get a green-tinted fill, others dark grey.
            int bgColor = selected ? 0xFF405840 : 0xFF202020;
            g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, bgColor);

            // Hover overrides the border with white; otherwise selected tiles get a light green
            // border and others grey.
            int borderColor = m_198029_() ? 0xFFFFFFFF : (selected ? 0xFF80FF80 : 0xFF505050);
            // The border is four one-pixel fills along the top, bottom, left and right edges.
            g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + 1, borderColor);
            g.m_280509_(m_252754_(), m_252907_() + f_93619_ - 1, m_252754_() + f_93618_, m_252907_() + f_93619_, borderColor);
            g.m_280509_(m_252754_(), m_252907_(), m_252754_() + 1, m_252907_() + f_93619_, borderColor);
            g.m_280509_(m_252754_() + f_93618_ - 1, m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, borderColor);

            ItemStack stack = new ItemStack(block.m_5456_());
            // Blocks with no item form give an empty stack, so their tile shows only the
            // background.
            if (!stack.m_41619_()) {
                // Centres the 16-pixel icon: with TILE_SIZE 34 it sits 9 pixels in from each edge.
                int iconX = m_252754_() + (f_93618_ - 16) / 2;
                int iconY = m_252907_() + (f_93619_ - 16) / 2;
                g.m_280480_(stack, iconX, iconY);
            }

            // A 10-pixel translucent box with a check mark in the top-left corner marks selection.
            if (selected) {
                int checkboxX = m_252754_();
                int checkboxY = m_252907_();
                int checkboxSize = 10;

                g.m_280509_(checkboxX, checkboxY, checkboxX + checkboxSize, checkboxY + checkboxSize, 0xAA206020);
                g.m_280488_(Minecraft.m_91087_().f_91062_, "✓", checkboxX + 1, checkboxY, 0xFFFFFFFF);
            }

            // The block's display name is shown as a tooltip at the cursor while hovered.
            if (m_198029_()) {
                g.m_280557_(Minecraft.m_91087_().f_91062_, block.m_49954_(), mouseX, mouseY);
            }
        }

        @Override
        protected void m_168797_(NarrationElementOutput narrationElementOutput) {
            // Uses the default narration built from the message, which is the block id.
            this.m_168802_(narrationElementOutput);
        }
    }

    /**
     * Confirmation shown before a flagged block is added to the preset. Every exit switches back
     * to the editing screen that opened it.
     */
    private static class DangerousBlockWarningScreen extends Screen {
        private final Screen parent;
        private final PresetManager.Preset preset;
        private final Block block;

        private DangerousBlockWarningScreen(Screen parent, PresetManager.Preset preset, Block block) {
            super(Component.m_237113_("警告"));
            this.parent = parent;
            this.preset = preset;
            this.block = block;
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();

            int centerX = f_96543_ / 2;

            // Confirming adds the block and then returns to the parent.
            Button yes = Button.m_253074_(Component.m_237113_("はい"), b -> {
                        PresetManager.addBlock(preset, block);
                        if (this.f_96541_ != null) {
                            this.f_96541_.m_91152_(parent);
                        }
                    })
                    .m_252987_(centerX - 105, f_96544_ / 2 + 35, 100, 20)
                    .m_253136_();

            // Declining returns without changing the preset.
            Button no = Button.m_253074_(Component.m_237113_("いいえ"), b -> {
                        if (this.f_96541_ != null) {
                            this.f_96541_.m_91152_(parent);
                        }
                    })
                    .m_252987_(centerX + 5, f_96544_ / 2 + 35, 100, 20)
                    .m_253136_();

            this.m_142416_(yes);
            this.m_142416_(no);
        }

        @Override
        public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
            this.m_280273_(g);

            int centerX = f_96543_ / 2;
            g.m_280653_(f_96547_, Component.m_237113_("このブロックを追加しますか？"),
                    centerX, f_96544_ / 2 - 35, 0xFFFFFF);
            g.m_280653_(f_96547_, Component.m_237113_("間違えて破壊した場合、"),
                    centerX, f_96544_ / 2 - 15, 0xFF5555);
            g.m_280653_(f_96547_, Component.m_237113_("大惨事になる場合があります"),
                    centerX, f_96544_ / 2, 0xFF5555);
            g.m_280653_(f_96547_, Component.m_237113_("対象: " + block.m_49954_().getString()),
                    centerX, f_96544_ / 2 + 20, 0xFFFF55);

            // Called after the text so the registered yes and no buttons are drawn on top.
            super.m_88315_(g, mouseX, mouseY, partial);
        }

        @Override
        public void m_7379_() {
            // Closing counts as declining: the preset is left unchanged.
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(parent);
            }
        }
    }
}
