/*
 * Keeps an ordered in-memory list of block-matching presets, stores it as a pretty-printed JSON
 * array in config/cyvira_mod_presets.json, and answers which preset a block belongs to. init()
 * must run first: it loads the file and, if nothing usable was read, seeds one enabled preset
 * holding the wood and leaves tokens and saves it. Every mutator edits the shared static list or a
 * Preset in it, then rewrites the whole file through save(). Lookups walk the list in order, so
 * list position decides which preset findPresetForBlock returns, and getPresetsForChain widens one
 * root to all enabled presets when its linked flag is set.
 */
package com.cyvira.cyvira_mod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * PresetManager：木こり / 伐採系 Preset の管理マネージャ。
 *
 * このクラスの主な責務:
 *   - プリセットの読み込み / 保存（JSON ファイル）
 *   - プリセットの作成・削除・編集
 *   - ブロックとプリセットのマッチング処理
 *
 * 注意:
 *   - 設定ファイルの読み込み失敗は致命的にせず、リストを空にして継続する。
 */
public class PresetManager {

    /** プリセットを JSON で永続化するための Gson。 */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** 設定ファイルのパス（保存時にフォルダがなければ作成） */
    private static final File FILE = new File("config", "cyvira_mod_presets.json");

    /** タグ特殊トークン。UI 上と設定ファイル上での表現。 */
    public static final String TOKEN_WOOD = "#WOOD_ALL";
    public static final String TOKEN_LEAVES = "#LEAVES_ALL";
    /**
     * Unlike the other two tokens, #GRASS_ALL is matched through isGrassBlock rather than a block
     * tag.
     */
    public static final String TOKEN_GRASS = "#GRASS_ALL";

    /** メモリ上のプリセットリスト。起動時に load() で復元される。 */
    private static final List<Preset> PRESETS = new ArrayList<>();

    /**
     * Preset データモデル。
     * - name: UI に表示する名前
     * - enabled: 有効/無効
     * - linked: 連動フラグ
     * - blocks: ブロック ID または特殊トークン（#WOOD_ALL 等）で構成される list
     */
    public static class Preset {
        public String name;
        /**
         * findPresetForBlock, getPresetsForChain and matchesAny skip presets with this flag false.
         */
        public boolean enabled;
        /**
         * When true, getPresetsForChain adds every other enabled preset after this one.
         */
        public boolean linked;
        /**
         * Registry id strings and token strings sit side by side here, and matching compares them
         * as exact strings, so ids must be in ResourceLocation.toString() form.
         */
        public List<String> blocks = new ArrayList<>();

        /**
         * Used by load(), which then fills every field; left as is, name is null and both flags
         * are false.
         */
        public Preset() {}

        public Preset(String name, boolean enabled, boolean linked) {
            this.name = name;
            this.enabled = enabled;
            this.linked = linked;
        }

        /**
         * #GRASS_ALL を含むかを簡単に判定するヘルパ。
         * @return true if special grass-all token present
         */
        public boolean containsGrassAll() {
            // Looks only for the literal token string, not for any listed id that happens to be a
            // grass block.
            return blocks.contains(TOKEN_GRASS);
        }

        /**
         * 指定ブロックがこの Preset にマッチするか判定する。
         * 優先度:
         *  1) 明示 ID 指定
         *  2) 特殊トークン（WOOD/LEAVES/GRASS）
         *
         * @param block ブロック インスタンス（null の場合 false）
         * @return マッチすれば true
         */
        public boolean contains(Block block) {
            if (block == null) return false;
            // Looks up the block's registry id; a block with no id cannot match any entry.
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            if (id == null) return false;
            String idStr = id.toString();

            // Exact match
            if (blocks.contains(idStr)) return true;

            // Tag tokens: カスタムデータ（JSON）に保存されたトークンも参照する
            if (blocks.contains(TOKEN_WOOD) && block.m_49966_().m_204336_(BlockTags.f_13106_)) return true;
            if (blocks.contains(TOKEN_LEAVES) && block.m_49966_().m_204336_(BlockTags.f_13035_)) return true;
            if (blocks.contains(TOKEN_GRASS) && isGrassBlock(block)) return true;

            return false;
        }
    }

    /** 初期化: プリセットが空ならデフォルト Preset を生成してファイル保存する */
    public static void init() {
        // load() clears PRESETS first, so calling init() again replaces the in-memory list with
        // what is on disk.
        load();
        if (PRESETS.isEmpty()) {
            Preset defaultPreset = new Preset("木こり", true, false);
            defaultPreset.blocks.add(TOKEN_WOOD);
            defaultPreset.blocks.add(TOKEN_LEAVES);
            PRESETS.add(defaultPreset);
            save();
        }
    }

    public static List<Preset> getPresets() {
        // Returns the shared list itself, so callers see later changes, and whatever they change
        // in it is what save() writes.
        return PRESETS;
    }

    public static Preset createPreset(String name) {
        // Example: "  Oaks " becomes "Oaks"; null, "" or "   " fall back to the default name.
        String safeName = (name == null || name.trim().isEmpty()) ? "新しいプリセット" : name.trim();
        Preset p = new Preset(safeName, true, false);
        // Appended last, so it has the lowest priority in findPresetForBlock.
        PRESETS.add(p);
        save();
        return p;
    }

    public static void deletePreset(Preset preset) {
        if (preset == null) return;
        // Preset does not override equals, so this removes by identity; if the preset is not in
        // the list, nothing is removed but the file is still rewritten.
        PRESETS.remove(preset);
        save();
    }

    /**
     * プリセットリストを JSON ファイルに保存するヘルパ。
     * フォルダが存在しない場合は作成する。
     */
    public static void save() {
        try {
            File cfgDir = FILE.getParentFile();
            // The mkdirs result is not checked; if the folder is still missing, the FileWriter
            // below throws and the catch swallows it.
            if (cfgDir != null && !cfgDir.exists()) cfgDir.mkdirs();

            // JSON 配列に内容を構築して書き出す
            JsonArray root = new JsonArray();
            for (Preset p : PRESETS) {
                // Null presets and null block strings are left out of the file, so they do not
                // survive a save and load.
                if (p == null) continue;
                JsonObject obj = new JsonObject();
                obj.addProperty("name", p.name);
                obj.addProperty("enabled", p.enabled);
                obj.addProperty("linked", p.linked);
                JsonArray arr = new JsonArray();
                if (p.blocks != null) {
                    for (String s : p.blocks) if (s != null) arr.add(s);
                }
                obj.add("blocks", arr);
                root.add(obj);
            }
            // Each call writes the whole list and replaces the previous file contents.
            try (FileWriter w = new FileWriter(FILE)) {
                GSON.toJson(root, w);
            }
        } catch (Exception ignored) {
            // best-effort save: 失敗しても他の処理は継続する
        }
    }

    /**
     * ファイルから Preset を読み込む。
     * 失敗時はリストをクリアする。
     */
    private static void load() {
        // Clearing first means a missing, unreadable or non-array file all leave the list empty,
        // so init() then adds the default preset and writes it; an unreadable file is first moved
        // aside to cyvira_mod_presets.json.bak.
        PRESETS.clear();
        if (!FILE.exists()) return;
        try (FileReader r = new FileReader(FILE)) {
            JsonElement el = JsonParser.parseReader(r);
            // A valid JSON file whose root is not an array is left in place and yields an empty
            // list.
            if (!el.isJsonArray()) return;
            for (JsonElement pe : el.getAsJsonArray()) {
                if (!pe.isJsonObject()) continue;
                JsonObject o = pe.getAsJsonObject();
                Preset p = new Preset();
                if (o.has("name") && o.get("name").isJsonPrimitive()) p.name = o.get("name").getAsString();
                // A missing, non-primitive or blank name becomes a fixed fallback, so every loaded
                // preset has a non-empty name.
                if (p.name == null || p.name.trim().isEmpty()) p.name = "プリセット";

                // A missing enabled flag defaults to true and a missing linked flag to false, the
                // same values createPreset gives a new preset.
                if (o.has("enabled") && o.get("enabled").isJsonPrimitive()) p.enabled = o.get("enabled").getAsBoolean(); else p.enabled = true;
                if (o.has("linked") && o.get("linked").isJsonPrimitive()) p.linked = o.get("linked").getAsBoolean(); else p.linked = false;

                if (o.has("blocks") && o.get("blocks").isJsonArray()) {
                    for (JsonElement be : o.getAsJsonArray("blocks")) {
                        if (!be.isJsonPrimitive()) continue;
                        String v = be.getAsString();
                        // Duplicate entries are dropped on load; for example
                        // ["#WOOD_ALL","#WOOD_ALL"] gives one entry.
                        if (!p.blocks.contains(v)) p.blocks.add(v);
                    }
                }
                PRESETS.add(p);
            }
        } catch (Exception ignored) {
            // A parse error also discards presets already added in this pass, so a partly read
            // file never leaves a partial list.
            PRESETS.clear();
            FILE.renameTo(new File(FILE.getParentFile(), FILE.getName() + ".bak"));
        }
    }

    /**
     * 与えられたブロックが最初にマッチする有効（enabled）な Preset を返す。
     */
    public static Preset findPresetForBlock(BlockState state) {
        if (state == null) return null;
        // Only the block type is used; the state's properties do not affect matching.
        Block block = state.m_60734_();
        // The first enabled match in list order wins; the result is null when none match.
        for (Preset p : PRESETS) {
            if (p == null) continue;
            if (!p.enabled) continue;
            if (p.contains(block)) return p;
        }
        return null;
    }

    /**
     * 指定 Preset と連動設定を考慮して評価対象の Preset リストを返す。
     */
    public static List<Preset> getPresetsForChain(Preset root) {
        List<Preset> list = new ArrayList<>();
        if (root == null) return list;
        // A disabled root gives an empty list, without even the root itself.
        if (!root.enabled) return list;
        list.add(root);
        // Example: with A (enabled, linked), B (enabled) and C (disabled) in that order, root A
        // gives [A, B]; with A unlinked it gives [A].
        if (root.linked) {
            for (Preset p : PRESETS) {
                if (p == null) continue;
                if (p == root) continue;
                if (!p.enabled) continue;
                list.add(p);
            }
        }
        return list;
    }

    public static boolean matchesAny(BlockState state, List<Preset> presets) {
        if (state == null || presets == null || presets.isEmpty()) return false;
        Block b = state.m_60734_();
        for (Preset p : presets) {
            if (p == null) continue;
            // Disabled presets are skipped even when the caller passes them in.
            if (!p.enabled) continue;
            if (p.contains(b)) return true;
        }
        return false;
    }

    /**
     * 草 / 花など「草扱い」のブロックを判定するヘルパ。
     */
    private static boolean isGrassBlock(Block block) {
        if (block == null) return false;
        // TallGrassBlock and FlowerBlock are matched by class, so subclasses count too; the two
        // single blocks below are matched by identity.
        if (block instanceof TallGrassBlock) return true;
        if (block == Blocks.f_50035_) return true;
        if (block == Blocks.f_50360_) return true;
        if (block instanceof FlowerBlock) return true;
        return false;
    }

    /**
     * 危険ブロック判定。固定のブロック一覧に含まれれば true。
     */
    public static boolean isDangerous(Block block) {
        if (block == null) return false;
        // Nineteen identity checks against fixed Blocks constants across the two conditions; no
        // tags or subclasses are consulted.
        if (block == Blocks.f_50069_ || block == Blocks.f_152550_ || block == Blocks.f_50493_ ||
                block == Blocks.f_50440_ || block == Blocks.f_49992_ || block == Blocks.f_49993_ ||
                block == Blocks.f_49994_ || block == Blocks.f_50129_ || block == Blocks.f_152496_ ||
                block == Blocks.f_50134_ || block == Blocks.f_50259_ || block == Blocks.f_50135_ ||
                block == Blocks.f_50136_) return true;
        if (block == Blocks.f_50752_ || block == Blocks.f_50257_ || block == Blocks.f_50258_ ||
                block == Blocks.f_50272_ || block == Blocks.f_50448_ || block == Blocks.f_50447_) return true;
        return false;
    }

    public static void addBlock(Preset preset, Block block) {
        if (preset == null || block == null) return;
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        if (id == null) return;
        String s = id.toString();

        // Avoid exact duplicates
        if (!preset.blocks.contains(s)) preset.blocks.add(s);
        // Saves even when the id was already present.
        save();
    }

    public static void addSpecial(Preset preset, String token) {
        if (preset == null || token == null || token.isEmpty()) return;
        // The token is stored as given and is not checked against the TOKEN constants; a string
        // that is neither a token nor a block id matches nothing in contains().
        if (!preset.blocks.contains(token)) preset.blocks.add(token);
        save();
    }

    public static void removeBlock(Preset preset, String s) {
        if (preset == null || s == null) return;
        // Removes one occurrence by string equality, which works the same for ids and tokens.
        preset.blocks.remove(s);
        save();
    }

    public static void renamePreset(Preset p, String newName) {
        if (p == null) return;
        // A blank name is ignored and nothing is saved, whereas createPreset substitutes a
        // default.
        if (newName == null || newName.trim().isEmpty()) return;
        p.name = newName.trim();
        save();
    }

    public static void setEnabled(Preset p, boolean v) {
        if (p == null) return;
        // Takes effect at once for findPresetForBlock, getPresetsForChain and matchesAny.
        p.enabled = v;
        save();
    }

    public static void setLinked(Preset p, boolean v) {
        if (p == null) return;
        // getPresetsForChain reads this flag when this preset is the root.
        p.linked = v;
        save();
    }
}
