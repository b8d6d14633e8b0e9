/*
 * Turns a left-click on a block that matches a preset into an automatic run that finds the
 * connected matching blocks and breaks them a few per tick, nearest first. The run works only
 * after the pause-screen toggle is switched on. onLeftClickBlock fills the shared static
 * targetBlocks through scanTargets and sets chopping. onClientTick then drives processChopping,
 * which either breaks in-range blocks through mc.f_91072_ or steers the player toward the nearest
 * one, with obstacle avoidance and eased camera turning. A block-reach modifier is added at the
 * start and removed by finishChopping or cancelChopping, and finishing also switches the feature
 * off again.
 */
package com.cyvira.cyvira_mod;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cyvira_mod", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Fixed id lets the reach modifier be looked up and removed later by the same UUID,
     * independent of the modifier object that added it.
     */
    private static final UUID REACH_UUID =
            UUID.fromString("8d8f0c1e-7d4e-4f18-a9c5-2f4f7e3b91a2");

    /**
     * True while a run is in progress; set only in onLeftClickBlock after a non-empty scan,
     * cleared by finishChopping and cancelChopping.
     */
    private static boolean chopping = false;
    /**
     * Flipped by the pause-screen button and reset to false by finishChopping, so every completed
     * run needs re-enabling.
     */
    private static boolean chopperEnabled = false;

    /**
     * Filled by scanTargets; queue order does not matter because findNearestTarget scans every
     * entry each time.
     */
    private static final Queue<BlockPos> targetBlocks = new ArrayDeque<>();
    /**
     * Used only during scanTargets so each position is read at most once; cleared together with
     * targetBlocks.
     */
    private static final Set<BlockPos> visited = new HashSet<>();

    /**
     * All 26 neighbour offsets including diagonals, so blocks touching only at an edge or corner
     * join the same run.
     */
    private static final int[][] DIRECTIONS = createDirections();

    /**
     * Preset of the clicked block; getPresetsForChain(rootPreset) decides which block states count
     * as targets for the whole run.
     */
    private static PresetManager.Preset rootPreset = null;

    // 移動速度
    private static final double AUTO_MOVE_SPEED = 0.50D;

    // 前方に壁/障害物があるか判定する距離
    private static final double OBSTACLE_CHECK_DISTANCE = 1.25D;

    // 障害物回避で大きく吹っ飛ばないように、テスト移動量を小さめにする
    private static final double DODGE_DISTANCE = 1.0D;
    private static final double VERTICAL_DODGE_DISTANCE = 1.0D;

    // カメラは即時固定ではなく補間
    private static final float CAMERA_SMOOTHING = 0.20F;

    /**
     * Set by moveToward and eased toward by smoothCamera; smoothLookActive stays false until the
     * first auto-move.
     */
    private static float targetYaw = 0.0F;
    private static float targetPitch = 0.0F;
    private static boolean smoothLookActive = false;

    /**
     * Removes any modifier with REACH_UUID before adding, so repeated calls replace rather than
     * stack; REACH_BONUS is read at each call, so a changed value applies from the next run.
     */
    private static void addReachModifier(LocalPlayer player) {
        AttributeInstance reach = player.m_21051_(ForgeMod.BLOCK_REACH.get());

        if (reach == null) {
            return;
        }

        removeReachModifier(player);

        AttributeModifier modifier = new AttributeModifier(
                REACH_UUID,
                "TreeChopper Reach",
                Config.REACH_BONUS.get(),
                AttributeModifier.Operation.ADDITION
        );

        reach.m_22118_(modifier);
    }

    /**
     * Called every processing tick; re-adds the modifier only when it is missing, leaving a
     * present one untouched.
     */
    private static void ensureReachModifier(LocalPlayer player) {
        AttributeInstance reach = player.m_21051_(ForgeMod.BLOCK_REACH.get());

        if (reach == null) {
            return;
        }

        if (reach.m_22111_(REACH_UUID) == null) {
            addReachModifier(player);
        }
    }

    private static void removeReachModifier(LocalPlayer player) {
        AttributeInstance reach = player.m_21051_(ForgeMod.BLOCK_REACH.get());

        if (reach == null) {
            return;
        }

        reach.m_22120_(REACH_UUID);
    }

    /**
     * Guards run in order and any failure leaves state unchanged: client-side level, START action
     * only (holding the button does not retrigger), player/level/f_91072_ present, feature on,
     * ability flag f_35937_ set, and no run already active.
     */
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91072_ == null) {
            return;
        }

        if (!chopperEnabled) {
            return;
        }

        if (!mc.f_91074_.m_150110_().f_35937_) {
            return;
        }

        if (chopping) {
            return;
        }

        BlockPos start = event.getPos();
        BlockState state = mc.f_91073_.m_8055_(start);

        PresetManager.Preset preset = PresetManager.findPresetForBlock(state);

        if (preset == null) {
            return;
        }

        // Reach is added before scanning; if the scan finds nothing, finishChopping removes it
        // again and also turns the feature off.
        rootPreset = preset;

        addReachModifier(mc.f_91074_);

        scanTargets(start, rootPreset);

        if (!targetBlocks.isEmpty()) {
            chopping = true;
        } else {
            finishChopping();
        }
    }

    /**
     * Puts two buttons side by side under the button whose label contains "タイトル" or "Save and
     * Quit"; y stays 0 as a not-found marker and falls back to centre plus 80. Example with a
     * 854×480 screen and no match: x = 327, y = 320 + 5 = 325, inside the clamp range 20..455.
     */
    @SubscribeEvent
    public static void onPauseScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof PauseScreen)) {
            return;
        }

        int screenWidth = event.getScreen().f_96543_;
        int screenHeight = event.getScreen().f_96544_;

        int x = screenWidth / 2 - 100;
        int y = 0;

        for (GuiEventListener child : event.getListenersList()) {
            if (!(child instanceof AbstractWidget widget)) {
                continue;
            }

            String text = widget.m_6035_().getString();

            // タイトルへ戻る / Save and Quit を基準に位置決め
            if (text.contains("タイトル") || text.contains("Save and Quit")) {
                x = widget.m_252754_();
                y = widget.m_252907_() + widget.m_93694_();
                break;
            }
        }

        if (y == 0) {
            x = screenWidth / 2 - 100;
            y = screenHeight / 2 + 80;
        }

        // 基準ボタンの下に2つ並べる
        y += 5;

        int maxY = screenHeight - 25;
        if (y > maxY) {
            y = maxY;
        }

        // This lower clamp runs after the upper one, so on a screen shorter than 45 pixels y ends
        // at 20.
        if (y < 20) {
            y = 20;
        }

        // Stops the current run but leaves chopperEnabled as it is, unlike a finished run.
        Button stopButton = Button.m_253074_(
                Component.m_237113_("破壊を停止"),
                button -> {

                    cancelChopping();

                }
        ).m_252987_(x, y, 100, 20).m_253136_();

        event.addListener(stopButton);

        // Switching off also cancels any run; the label is rebuilt from getChopperButtonText after
        // the flip.
        Button chopperButton = Button.m_253074_(
                getChopperButtonText(),
                button -> {
                    chopperEnabled = !chopperEnabled;

                    if (!chopperEnabled) {
                        cancelChopping();
                    }

                    button.m_93666_(getChopperButtonText());
                }
        ).m_252987_(x + 105, y, 100, 20).m_253136_();

        event.addListener(chopperButton);
    }

    private static Component getChopperButtonText() {
        return Component.m_237113_(
                chopperEnabled ? "木こり:ON" : "木こり:OFF"
        );
    }

    /**
     * Breadth-first flood fill from start over 26-neighbours, accepting states matched by the root
     * preset's chain. Neighbours go into visited even when they don't match, so nothing is read
     * twice; only matching ones are queued. Stops once MAX_BLOCKS targets are collected (default
     * 4096), dropping whatever is still queued.
     */
    private static void scanTargets(BlockPos start, PresetManager.Preset root) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return;
        }

        targetBlocks.clear();
        visited.clear();

        List<PresetManager.Preset> activePresets = PresetManager.getPresetsForChain(root);
        Queue<BlockPos> searchQueue = new ArrayDeque<>();

        // The start block is queued without a check; if it fails the chain test, the scan ends
        // with no targets.
        searchQueue.add(start);
        visited.add(start);

        int count = 0;
        int maxBlocks = Config.MAX_BLOCKS.get();

        while (!searchQueue.isEmpty() && count < maxBlocks) {
            BlockPos pos = searchQueue.poll();
            BlockState state = mc.f_91073_.m_8055_(pos);

            if (!PresetManager.matchesAny(state, activePresets)) {
                continue;
            }

            targetBlocks.add(pos);
            count++;

            for (int[] dir : DIRECTIONS) {
                BlockPos next = pos.m_7918_(dir[0], dir[1], dir[2]);

                if (visited.add(next)) {
                    BlockState nextState = mc.f_91073_.m_8055_(next);

                    if (PresetManager.matchesAny(nextState, activePresets)) {
                        searchQueue.add(next);
                    }
                }
            }
        }
    }

    /**
     * Runs once per tick in the END phase. Turning the feature off, losing the player, level or
     * f_91072_, or losing flag f_35937_ cancels the run.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!chopperEnabled) {
            if (chopping) {
                cancelChopping();
            }
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91072_ == null) {
            cancelChopping();
            return;
        }

        LocalPlayer player = mc.f_91074_;

        if (!player.m_150110_().f_35937_) {
            cancelChopping();
            return;
        }

        if (!chopping) {
            return;
        }

        processChopping(mc, player);
    }

    /**
     * Breaks up to BLOCKS_PER_TICK blocks per tick, nearest first. Entries that no longer match
     * are dropped without counting, so one tick may skip many stale entries. An out-of-range
     * target either triggers one auto-move step that ends the tick, or is dropped when AUTO_MOVE
     * is off.
     */
    private static void processChopping(Minecraft mc, LocalPlayer player) {
        ensureReachModifier(player);

        int blocksPerTick = Config.BLOCKS_PER_TICK.get();
        int processed = 0;

        while (processed < blocksPerTick) {
            BlockPos target = findNearestTarget(player);

            if (target == null) {
                finishChopping();
                return;
            }

            BlockState state = mc.f_91073_.m_8055_(target);
            List<PresetManager.Preset> activePresets = rootPreset == null
                    ? new ArrayList<>()
                    : PresetManager.getPresetsForChain(rootPreset);

            if (!PresetManager.matchesAny(state, activePresets)) {
                targetBlocks.remove(target);
                continue;
            }

            double distance = distanceToBlock(player, target);

            if (distance > Config.BREAK_DISTANCE.get()) {
                if (Config.AUTO_MOVE.get()) {
                    moveToward(player, target);
                    return;
                }

                targetBlocks.remove(target);
                continue;
            }

            Direction direction = getDirectionTo(player, target);

            // The face passed is the axis direction toward the block centre; the target is removed
            // whether or not the break started, so a failed block is not retried.
            boolean started = mc.f_91072_.m_105269_(target, direction);

            if (started) {
                mc.f_91072_.m_105276_();
            }

            targetBlocks.remove(target);
            processed++;
        }

        // Reached only after the per-tick limit is used up; a null from findNearestTarget finishes
        // the run earlier, even if only stale entries remain.
        if (targetBlocks.isEmpty()) {
            finishChopping();
        }
    }

    /**
     * Linear scan over every target, so one tick can cost up to BLOCKS_PER_TICK × queue size state
     * reads. Non-matching entries are skipped but not removed here, and a strict comparison keeps
     * the first of equally near blocks.
     */
    private static BlockPos findNearestTarget(LocalPlayer player) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return null;
        }

        if (rootPreset == null) {
            return null;
        }

        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        List<PresetManager.Preset> activePresets = PresetManager.getPresetsForChain(rootPreset);

        for (BlockPos pos : targetBlocks) {
            BlockState state = mc.f_91073_.m_8055_(pos);

            if (!PresetManager.matchesAny(state, activePresets)) {
                continue;
            }

            double distance = distanceToBlock(player, pos);

            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = pos;
            }
        }

        return nearest;
    }

    /**
     * Aims at the block centre with a unit vector and sets the player's velocity to it times 0.5.
     * The fallback vector is not unit: with ny = 0 it becomes (nx, 0.35, nz), length about 1.06,
     * giving speed about 0.53.
     */
    private static void moveToward(LocalPlayer player, BlockPos target) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return;
        }

        double tx = target.m_123341_() + 0.5D;
        double ty = target.m_123342_() + 0.5D;
        double tz = target.m_123343_() + 0.5D;

        double dx = tx - player.m_20185_();
        double dy = ty - player.m_20186_();
        double dz = tz - player.m_20189_();

        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Within 0.01 of the centre the direction can't be normalised, so the player is simply
        // stopped.
        if (distance <= 0.01D) {
            player.m_20334_(0.0D, 0.0D, 0.0D);
            return;
        }

        double nx = dx / distance;
        double ny = dy / distance;
        double nz = dz / distance;

        double moveX;
        double moveY;
        double moveZ;

        // 通常移動が壁に詰まる場合だけ、横・上・下の方向を試して空いている方へ寄せる
        if (canMove(player, nx, ny, nz)) {
            moveX = nx;
            moveY = ny;
            moveZ = nz;
        } else {
            VecCandidate best = findBestAvoidanceDirection(player, target, dx, dy, dz);

            if (best != null) {
                moveX = best.x;
                moveY = best.y;
                moveZ = best.z;
            } else {
                // どこも空いていない場合は、少し上へ逃がす
                moveX = nx;
                moveY = Math.max(0.35D, ny);
                moveZ = nz;
            }
        }
        // 水平移動と上下移動の両方を反映する
        player.m_20334_(moveX * AUTO_MOVE_SPEED, moveY * AUTO_MOVE_SPEED, moveZ * AUTO_MOVE_SPEED);

        // 速度ベクトル（moveX, moveY, moveZ）からYaw（左右回転）とPitch（上下回転）を逆算する
        float desiredYaw = (float) Math.toDegrees(Math.atan2(-moveX, moveZ));
        // Yaw from atan2(-x, z): moving toward +z gives 0°, toward +x gives -90°; pitch is the
        // negated elevation, so climbing gives a negative pitch, later clamped to ±89.
        float desiredPitch = (float) -Math.toDegrees(Math.atan2(moveY, Math.sqrt(moveX * moveX + moveZ * moveZ)));

        targetYaw = desiredYaw;
        targetPitch = Mth.m_14036_(desiredPitch, -89.0F, 89.0F);
        smoothLookActive = true;

        smoothCamera(player);
    }

    /**
     * Builds up to nine open test directions and picks the highest score, where the score is the
     * negative distance left after a one-block trial step, +0.05 for mostly-up and -0.05 for
     * mostly-down. If the target is straight above or below, the horizontal forward, left and
     * right vectors have zero length and are dropped.
     */
    private static VecCandidate findBestAvoidanceDirection(LocalPlayer player, BlockPos target, double dx, double dy, double dz) {
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (distance <= 0.001D) {
            return null;
        }

        // 対象へ向かう方向。障害物回避のスコア判定に使う
        double forwardX = dx / distance;
        double forwardY = dy / distance;
        double forwardZ = dz / distance;

        // 対象方向の左右方向を水平面で作る
        double rightX = forwardZ;
        double rightZ = -forwardX;

        List<VecCandidate> candidates = new ArrayList<>();

        // まずは対象方向
        addCandidate(candidates, player, target, forwardX, 0.0D, forwardZ, "forward");

        // 壁だった場合は横へ抜ける。左右を両方評価して、空いている方を選ぶ
        addCandidate(candidates, player, target, -rightX, 0.0D, -rightZ, "left");
        addCandidate(candidates, player, target, rightX, 0.0D, rightZ, "right");

        // 横も詰まるなら上下へ逃がす
        addCandidate(candidates, player, target, 0.0D, 1.0D, 0.0D, "up");
        addCandidate(candidates, player, target, 0.0D, -1.0D, 0.0D, "down");

        // 斜めも少し混ぜる。上に足場が迫っている場合の抜け道になる
        addCandidate(candidates, player, target, forwardX * 0.75D - rightX * 0.66D, 0.0D, forwardZ * 0.75D - rightZ * 0.66D, "forward-left");
        addCandidate(candidates, player, target, forwardX * 0.75D + rightX * 0.66D, 0.0D, forwardZ * 0.75D + rightZ * 0.66D, "forward-right");
        // After normalising, with a level forward vector this comes out at y ≈ 0.66, above 0.5, so
        // it also gets the upward bonus.
        addCandidate(candidates, player, target, forwardX * 0.75D, 0.66D, forwardZ * 0.75D, "forward-up");
        addCandidate(candidates, player, target, forwardX * 0.75D, -0.66D, forwardZ * 0.75D, "forward-down");

        if (candidates.isEmpty()) {
            return null;
        }

        // スコアは「移動後に対象へ近づくかどうか」優先。同着では先に追加した候補が選ばれる
        VecCandidate best = null;
        double bestScore = -Double.MAX_VALUE;

        for (VecCandidate candidate : candidates) {
            double score = candidate.score;

            // 上方向は軽く加点し、下方向は軽く減点する
            if (candidate.y > 0.5D) {
                score += 0.05D;
            }

            if (candidate.y < -0.5D) {
                score -= 0.05D;
            }

            if (score > bestScore) {
                bestScore = score;
                best = candidate;
            }
        }

        return best;
    }

    /**
     * Normalises the direction and drops it if it is near zero length or blocked. Example: with
     * the target 3 blocks straight ahead, the forward step leaves 2 (score -2) and a sideways step
     * leaves √10 ≈ 3.16 (score -3.16), so forward wins.
     */
    private static void addCandidate(List<VecCandidate> candidates, LocalPlayer player, BlockPos target, double x, double y, double z, String name) {
        double length = Math.sqrt(x * x + y * y + z * z);

        if (length <= 0.001D) {
            return;
        }

        x /= length;
        y /= length;
        z /= length;

        if (!canMove(player, x, y, z)) {
            return;
        }

        double nextX = player.m_20185_() + x * DODGE_DISTANCE;
        double nextY = player.m_20186_() + y * DODGE_DISTANCE;
        double nextZ = player.m_20189_() + z * DODGE_DISTANCE;

        double tx = target.m_123341_() + 0.5D;
        double ty = target.m_123342_() + 0.5D;
        double tz = target.m_123343_() + 0.5D;

        double dx = tx - nextX;
        double dy = ty - nextY;
        double dz = tz - nextZ;

        double distanceAfterMove = Math.sqrt(dx * dx + dy * dy + dz * dz);

        candidates.add(new VecCandidate(x, y, z, -distanceAfterMove, name));
    }

    /**
     * Tests the player's bounding box shifted 1.25 blocks along the direction with m_45756_;
     * moveToward treats true as the way being open, and a missing level counts as blocked.
     */
    private static boolean canMove(LocalPlayer player, double dx, double dy, double dz) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return false;
        }

        double mx = dx * OBSTACLE_CHECK_DISTANCE;
        double my = dy * OBSTACLE_CHECK_DISTANCE;
        double mz = dz * OBSTACLE_CHECK_DISTANCE;

        return mc.f_91073_.m_45756_(
                player,
                player.m_20191_().m_82386_(mx, my, mz)
        );
    }

    /**
     * Covers 20% of the remaining angle per call, for example current 0 and target 100 give 20,
     * then 36, then 48.8. The yaw difference passes through Mth.m_14177_ before scaling. Called
     * only from moveToward, so the camera eases only on ticks where the player is moved.
     */
    private static void smoothCamera(LocalPlayer player) {
        if (!smoothLookActive) {
            return;
        }

        float currentYaw = player.m_146908_();
        float deltaYaw = Mth.m_14177_(targetYaw - currentYaw);
        float yaw = currentYaw + deltaYaw * CAMERA_SMOOTHING;

        float currentPitch = player.m_146909_();
        float deltaPitch = targetPitch - currentPitch;
        float pitch = currentPitch + deltaPitch * CAMERA_SMOOTHING;
        pitch = Mth.m_14036_(pitch, -90.0F, 90.0F);

        player.m_146922_(yaw);
        player.m_146926_(pitch);
    }

    /**
     * Straight-line distance from the player's position to the block centre; compared with
     * BREAK_DISTANCE and used to rank targets.
     */
    private static double distanceToBlock(LocalPlayer player, BlockPos pos) {
        double dx = pos.m_123341_() + 0.5D - player.m_20185_();
        double dy = pos.m_123342_() + 0.5D - player.m_20186_();
        double dz = pos.m_123343_() + 0.5D - player.m_20189_();

        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Uses the same offset as distanceToBlock, turned into a Direction by m_122372_ and used as
     * the face for the break call.
     */
    private static Direction getDirectionTo(LocalPlayer player, BlockPos pos) {
        double dx = pos.m_123341_() + 0.5D - player.m_20185_();
        double dy = pos.m_123342_() + 0.5D - player.m_20186_();
        double dz = pos.m_123343_() + 0.5D - player.m_20189_();

        return Direction.m_122372_((float) dx, (float) dy, (float) dz);
    }

    /**
     * Same cleanup as cancelChopping plus chopperEnabled = false, so a completed or empty run
     * switches the feature off while a cancel leaves it on.
     */
    private static void finishChopping() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {
            removeReachModifier(mc.f_91074_);
            mc.f_91074_.m_20334_(0.0D, 0.0D, 0.0D);
        }

        chopping = false;
        chopperEnabled = false;
        smoothLookActive = false;
        targetBlocks.clear();
        visited.clear();
        rootPreset = null;
    }

    private static void cancelChopping() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {
            removeReachModifier(mc.f_91074_);
            mc.f_91074_.m_20334_(0.0D, 0.0D, 0.0D);
        }

        chopping = false;
        smoothLookActive = false;
        targetBlocks.clear();
        visited.clear();
        rootPreset = null;
    }

    /**
     * A 3×3×3 cube minus its centre gives exactly 26 offsets, filling the array with no gaps.
     */
    private static int[][] createDirections() {
        int[][] dirs = new int[26][3];
        int i = 0;

        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) {
                        continue;
                    }

                    dirs[i++] = new int[]{x, y, z};
                }
            }
        }

        return dirs;
    }

    /**
     * A normalised test direction with its score (negative remaining distance, higher is better);
     * name is only a label.
     */
    private static class VecCandidate {
        final double x;
        final double y;
        final double z;
        final double score;
        final String name;

        VecCandidate(double x, double y, double z, double score, String name) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.score = score;
            this.name = name;
        }
    }
}
