/*
 * Builds the Forge config spec that ClientEvents reads at use time through get(): the per-tick
 * break limit, the scan cap, the auto-move toggle, the break distance and the reach bonus, all in
 * one section that is built into SPEC.
 */
package com.cyvira.cyvira_mod;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue BLOCKS_PER_TICK;
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS;

    public static final ForgeConfigSpec.BooleanValue AUTO_MOVE;
    public static final ForgeConfigSpec.DoubleValue BREAK_DISTANCE;

    public static final ForgeConfigSpec.DoubleValue REACH_BONUS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("木こりMOD設定");

        // Minimum 1 guarantees processChopping's loop always tries at least one block per tick.
        BLOCKS_PER_TICK = builder
                .comment("1tickあたりに破壊する最大ブロック数")
                .defineInRange("blocksPerTick", 5, 1, 100);

        MAX_BLOCKS = builder
                .comment("1回の破壊で対象にする最大ブロック数")
                .defineInRange("maxBlocks", 4096, 1, 100000);

        AUTO_MOVE = builder
                .comment("対象ブロックから離れている場合に自動移動する")
                .define("autoMove", true);

        BREAK_DISTANCE = builder
                .comment("この距離以内に入ったブロックを破壊する")
                .defineInRange("breakDistance", 4.5D, 1.0D, 20.0D);

        // Added as an ADDITION reach modifier only while a run is active.
        REACH_BONUS = builder
                .comment("木こり中に追加するブロックリーチ")
                .defineInRange("reachBonus", 10000.0D, 0.0D, 100000.0D);

        builder.pop();

        SPEC = builder.build();
    }
}
