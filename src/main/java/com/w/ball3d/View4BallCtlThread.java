/*
 * Runs the ball physics for one game view on its own thread. Each tick it reads the offsets dx64
 * and dy64 from the shared GameView4 and turns them into velocity and a pixel step. It then moves
 * the ball and slides four holes, and resolves walls, rectangular obstacles, holes and gold
 * pickups in that order before sleeping 8 ms. Ball position, hole positions, gold flags and
 * counts, ball64Gone and pass_flag all live in the view, while velocity and the hole flags stay in
 * this object. Sounds go through playingThreadSPL, which starts a separate thread per clip so
 * playback does not run on the physics loop.
 */
package com.w.ball3d;

public class View4BallCtlThread extends Thread {
    /**
     * Loop condition of run(). Being volatile, a write from another thread is seen on the next
     * check. It is tested only at the top of each pass, so a pass already in progress finishes
     * first.
     */
    volatile boolean flag = true;
    /**
     * Ball velocity in pixels per tick, kept across ticks so acceleration builds up. A collision
     * that blocks an axis zeroes that axis, and falling into a hole zeroes both.
     */
    double vx64 = 0;
    double vy64 = 0;
    boolean inR = false;
    boolean vCollision = false;

    /**
     * Records which hole swallowed the ball. A hole branch in run() sets its own flag true and
     * turns off the other flags it lists.
     */
    boolean intoHole64 = false;
    boolean intoHole64_2 = false;
    boolean intoHole64_3 = false;
    boolean intoHole64_4 = false;
    boolean intoHole64_5 = false;
    boolean intoHole64_6 = false;
    boolean intoHole84 = false;

    ball3DActivity activity;
    /**
     * Shared view holding every position, size, obstacle table and game flag this thread reads and
     * writes.
     */
    GameView4 gameView;
    private SoundPoolPlayerRec sound;

    /**
     * Reads gv4.activity to build the sound player, so the view's activity must already be set
     * when this thread is created. Nothing runs until start() is called.
     */
    public View4BallCtlThread(GameView4 gv4) {
        this.gameView = gv4;
        sound = new SoundPoolPlayerRec(this.gameView.activity);
    }

    /**
     * Starts a new thread on every call so the sound call never runs on the physics loop. Calls
     * are not queued or limited, so a tick that triggers two sounds starts two threads.
     */
    public void playingThreadSPL(final int rawWavID, long millis) {
        Thread thread = new Thread() {
            public void run() {
                sound.playShortResource(rawWavID);    // 播放對應的特效音
            }
        };
        thread.start();
    }

    /**
     * One pass is one physics tick. Work happens only while the view is not stopped and the ball
     * has not fallen.
     */
    public void run() {
        while (this.flag) {
            if (!this.gameView.stop_flag && !this.gameView.ball64Gone) {
                // Local copies of the view's offsets, reused below as this tick's pixel step. The
                // view's own dx64 and dy64 are never written here.
                int dx64 = this.gameView.dx64;
                int dy64 = this.gameView.dy64;
                // Acceleration is 0.04 times the offset, scaled by disDensityTmp / 3. Example:
                // dx64 = 3 and disDensityTmp = 3 add 0.12 per tick, so after 9 ticks from rest
                // vx64 is 1.08.
                vx64 = vx64 + 0.04 * dx64 * this.gameView.disDensityTmp / 3;
                vy64 = vy64 + 0.04 * dy64 * this.gameView.disDensityTmp / 3;
                // The step is offset plus velocity, cut toward zero by the int cast. Example: 3 +
                // 1.08 gives 4, while -3 - 0.12 gives -3, so velocity shows up only once it adds a
                // whole pixel.
                dx64 = (int) (dx64 + vx64);
                dy64 = (int) (dy64 + vy64);
                this.gameView.ballX64 = this.gameView.ballX64 + dx64;
                this.gameView.ballY64 = this.gameView.ballY64 + dy64;

                // move the sliding holes back and forth
                this.gameView.hole2X64 = this.gameView.hole2X64 + this.gameView.hole2X64_step_value;
                // hole2X64 moves by its step value each tick. The step becomes -1 at half the
                // screen width minus one hole width and 1 at the left wood edge, so the hole
                // sweeps the left half one pixel at a time.
                if (this.gameView.hole2X64 >= this.gameView.maxWidthPixels / 2 - this.gameView.hole64W)
                    this.gameView.hole2X64_step_value = -1;
                if (this.gameView.hole2X64 <= this.gameView.woodW * this.gameView.disDensity)
                    this.gameView.hole2X64_step_value = 1;

                // hole3X64 sweeps the right half, between maxWidthPixels / 2 plus the wood width
                // and the right wood edge minus one hole width.
                this.gameView.hole3X64 = this.gameView.hole3X64 + this.gameView.hole3X64_step_value;
                if (this.gameView.hole3X64 >= (this.gameView.maxWidthPixels - this.gameView.hole64W - this.gameView.woodW * this.gameView.disDensity))
                    this.gameView.hole3X64_step_value = -1;
                if (this.gameView.hole3X64 <= (this.gameView.maxWidthPixels / 2 + this.gameView.woodW * this.gameView.disDensity))
                    this.gameView.hole3X64_step_value = 1;

                // hole6Y64 moves vertically, between one hole height below holeY64 and half the
                // screen height minus one hole height.
                this.gameView.hole6Y64 = this.gameView.hole6Y64 + this.gameView.hole6Y64_step_value;
                if (this.gameView.hole6Y64 >= this.gameView.maxHeightPixels / 2 - this.gameView.hole64H)
                    this.gameView.hole6Y64_step_value = -1;
                if (this.gameView.hole6Y64 <= (this.gameView.holeY64 + this.gameView.hole64H))
                    this.gameView.hole6Y64_step_value = 1;

                // hole5X64 uses the same right-half range as hole3X64, so both sweep the same span
                // at their own heights.
                this.gameView.hole5X64 = this.gameView.hole5X64 + this.gameView.hole5X64_step_value;
                if (this.gameView.hole5X64 >= (this.gameView.maxWidthPixels - this.gameView.hole64W - this.gameView.woodW * this.gameView.disDensity))
                    this.gameView.hole5X64_step_value = -1;
                if (this.gameView.hole5X64 <= (this.gameView.maxWidthPixels / 2 + this.gameView.woodW * this.gameView.disDensity))
                    this.gameView.hole5X64_step_value = 1;

                // keep the ball inside the bounds of the screen
                if ((this.gameView.ballX64 < (0 + this.gameView.woodW * this.gameView.disDensity)) || (this.gameView.ballX64 > (this.gameView.getWidth() - this.gameView.ballSize64 * this.gameView.disDensity - this.gameView.woodW * this.gameView.disDensity))) {
                    // Out of range in x: this tick's horizontal step is undone and horizontal
                    // motion stops. The allowed left-edge range is woodW*disDensity up to
                    // getWidth() - (ballSize64 + woodW)*disDensity. Example: width 1080,
                    // ballSize64 64, woodW 10 and disDensity 2 give 20 to 932.
                    this.gameView.ballX64 = this.gameView.ballX64 - dx64;
                    vx64 = 0;
                }

                if ((this.gameView.ballY64 < (0 + this.gameView.woodW * this.gameView.disDensity)) || (this.gameView.ballY64 > (this.gameView.getHeight() - this.gameView.ballSize64 * this.gameView.disDensity - this.gameView.woodW * this.gameView.disDensity))) {
                    // Same rule for y against getHeight(). The two axes are handled separately, so
                    // a ball hitting a wall can still slide along it.
                    this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                    vy64 = 0;
                }

                // collision of the ball center with the obstacles in br[]
                double cx = this.gameView.ballX64 + (this.gameView.ballSize64 / 2) * this.gameView.disDensity;
                // cx and cy are the ball's center, computed once after the wall check. The
                // obstacle steps below change ballX64 and ballY64 without recomputing them, so
                // every later test in this tick, holes and golds included, uses this center.
                double cy = this.gameView.ballY64 + (this.gameView.ballSize64 / 2) * this.gameView.disDensity;
                // Each br row is read as x-min, x-max, y-min, y-max, and a hit means the center is
                // inside the rectangle, edges included. br[0] only blocks vertical movement: the y
                // step is undone and vy64 cleared, while x motion goes on.
                if ((cx >= this.gameView.br[0][0]) && (cx <= this.gameView.br[0][1]) && (cy >= this.gameView.br[0][2]) && (cy <= this.gameView.br[0][3])) {
                    this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                    vy64 = 0;
                }

                if ((cx >= this.gameView.br[4][0]) && (cx <= this.gameView.br[4][1]) && (cy >= this.gameView.br[4][2]) && (cy <= this.gameView.br[4][3])) {
                    if (cx > (this.gameView.br[4][1] - (this.gameView.ballSize64 / 2) * this.gameView.disDensity + 21 * this.gameView.disDensity)) {
                        // Subtracting half the scaled ball size from br[4][1] puts the center
                        // exactly at x = br[4][1], and horizontal motion stops.
                        this.gameView.ballX64 = (int) (this.gameView.br[4][1] - this.gameView.ballSize64 * this.gameView.disDensity / 2);
                        vx64 = 0;
                    } else {
                        double diff0 = Math.abs(this.gameView.br[4][2] - cy);
                        double diff1 = Math.abs(cy - this.gameView.br[4][3]);
                        if (diff0 <= diff1) {
                            this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                            vy64 = 0;
                        } else {
                            this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                            vy64 = 0;
                        }
                    }
                }

                if ((cx >= this.gameView.br[5][0]) && (cx <= this.gameView.br[5][1]) && (cy >= this.gameView.br[5][2]) && (cy <= this.gameView.br[5][3])) {
                    // Mirror of the br[4] rule for the left edge of br[5]. A center within the
                    // band snaps onto x = br[5][0]; deeper inside, the vertical step is undone.
                    if (cx < ((this.gameView.br[5][0] + (this.gameView.ballSize64 / 2) * this.gameView.disDensity) - 21 * this.gameView.disDensity)) {
                        this.gameView.ballX64 = (int) (this.gameView.br[5][0] - this.gameView.ballSize64 * this.gameView.disDensity / 2);
                        vx64 = 0;
                    } else {
                        double diff0 = Math.abs(this.gameView.br[5][2] - cy);
                        double diff1 = Math.abs(cy - this.gameView.br[5][3]);
                        if (diff0 <= diff1) {
                            this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                            vy64 = 0;
                        } else {
                            this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                            vy64 = 0;
                        }
                    }
                }

                if ((cx >= this.gameView.br[6][0]) && (cx <= this.gameView.br[6][1]) && (cy >= this.gameView.br[6][2]) && (cy <= this.gameView.br[6][3])) {
                    // br[6] uses the same right-edge rule as br[4]: a near-edge center snaps onto
                    // x = br[6][1], and otherwise the vertical step is undone.
                    if (cx > (this.gameView.br[6][1] - (this.gameView.ballSize64 / 2) * this.gameView.disDensity + 21 * this.gameView.disDensity)) {
                        this.gameView.ballX64 = (int) (this.gameView.br[6][1] - this.gameView.ballSize64 * this.gameView.disDensity / 2);
                        vx64 = 0;
                    } else {
                        double diff0 = Math.abs(this.gameView.br[6][2] - cy);
                        double diff1 = Math.abs(cy - this.gameView.br[6][3]);
                        if (diff0 <= diff1) {
                            this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                            vy64 = 0;
                        } else {
                            this.gameView.ballY64 = this.gameView.ballY64 - dy64;
                            vy64 = 0;
                        }
                    }
                }

                // collision of the ball center with the obstacles br[2] and br[3]
                if ((cx >= this.gameView.br[2][0]) && (cx <= this.gameView.br[2][1]) && (cy >= this.gameView.br[2][2]) && (cy <= this.gameView.br[2][3])) {
                    // br[2] is split by rows. A center in the top band, half the scaled ball size
                    // minus 21*disDensity below br[2][2], snaps onto the top edge. A center in the
                    // matching bottom band snaps onto br[2][3]. Anything between undoes the
                    // horizontal step.
                    if (cy < ((this.gameView.br[2][2] + (this.gameView.ballSize64 / 2) * this.gameView.disDensity) - 21 * this.gameView.disDensity)) {
                        this.gameView.ballY64 = (int) (this.gameView.br[2][2] - this.gameView.ballSize64 * this.gameView.disDensity / 2);
                        vy64 = 0;
                    } else if (cy > (this.gameView.br[2][3] - (this.gameView.ballSize64 / 2) * this.gameView.disDensity + 21 * this.gameView.disDensity)) {
                        this.gameView.ballY64 = (int) (this.gameView.br[2][3] - this.gameView.ballSize64 * this.gameView.disDensity / 2);
                        vy64 = 0;
                    } else {
                        double diff0 = Math.abs(cx - this.gameView.br[2][0]);
                        double diff1 = Math.abs(this.gameView.br[2][1] - cx);
                        if (diff0 <= diff1) {
                            this.gameView.ballX64 = this.gameView.ballX64 - dx64;
                            vx64 = 0;
                        } else {
                            this.gameView.ballX64 = this.gameView.ballX64 - dx64;
                            vx64 = 0;
                        }
                    }
                }
                // br[3] snaps a top-band center onto its top edge. Below that band, a center
                // within half a ball of the left or right edge undoes the horizontal step. A
                // center in the middle below the top band is left alone.
                if ((cx >= this.gameView.br[3][0]) && (cx <= this.gameView.br[3][1]) && (cy >= this.gameView.br[3][2]) && (cy <= this.gameView.br[3][3])) {
                    if (cy < ((this.gameView.br[3][2] + (this.gameView.ballSize64 / 2) * this.gameView.disDensity) - 21 * this.gameView.disDensity)) {
                        this.gameView.ballY64 = (int) (this.gameView.br[3][2] - this.gameView.ballSize64 * this.gameView.disDensity / 2);
                        vy64 = 0;
                    } else if (cx < this.gameView.br[3][0] + (this.gameView.ballSize64 / 2) * this.gameView.disDensity) {
                        this.gameView.ballX64 = this.gameView.ballX64 - dx64;
                        vx64 = 0;
                    } else if (cx > (this.gameView.br[3][1] - (this.gameView.ballSize64 / 2) * this.gameView.disDensity)) {
                        this.gameView.ballX64 = this.gameView.ballX64 - dx64;
                        vx64 = 0;
                    }
                }

                // check whether the ball center fell into one of the holes
                if ((cx >= this.gameView.hr[0][0]) && (cx <= this.gameView.hr[0][1]) && (cy >= this.gameView.hr[0][2]) && (cy <= this.gameView.hr[0][3])) {
                    // Hole tests form an else-if chain, so the first match in the order hr[0],
                    // hole84, hole2, hole3, hole5, hole6 wins. A match sets ball64Gone, which
                    // makes the outer condition skip all physics from the next tick on. Velocity
                    // is zeroed so no speed stays stored in this thread.
                    this.gameView.ball64Gone = true;
                    vx64 = 0;
                    vy64 = 0;
                    intoHole64 = true;
                    intoHole64_2 = false;
                    intoHole64_3 = false;
                    intoHole64_4 = false;
                    intoHole64_5 = false;
                    intoHole64_6 = false;
                    intoHole84 = false;
                } else if ((cx >= this.gameView.holeX84) && (cx <= this.gameView.holeX84 + this.gameView.hole84W) && (cy >= this.gameView.holeY84) && (cy <= this.gameView.holeY84 + this.gameView.hole84H)) {
                    this.gameView.ball64Gone = true;
                    vx64 = 0;
                    vy64 = 0;
                    intoHole84 = true;
                    intoHole64 = false;
                    intoHole64_2 = false;
                    intoHole64_3 = false;
                    intoHole64_4 = false;
                    intoHole64_5 = false;
                    intoHole64_6 = false;
                } else if ((cx >= this.gameView.hole2X64) && (cx <= this.gameView.hole2X64 + this.gameView.hole64W) && (cy >= this.gameView.hole2Y64) && (cy <= this.gameView.hole2Y64 + this.gameView.hole64H)) {
                    this.gameView.ball64Gone = true;
                    vx64 = 0;
                    vy64 = 0;
                    intoHole64 = false;
                    intoHole64_2 = true;
                    intoHole64_3 = false;
                    intoHole64_4 = false;
                    intoHole64_5 = false;
                    intoHole64_6 = false;
                    intoHole84 = false;
                } else if ((cx >= this.gameView.hole3X64) && (cx <= this.gameView.hole3X64 + this.gameView.hole64W) && (cy >= this.gameView.hole3Y64) && (cy <= this.gameView.hole3Y64 + this.gameView.hole64H)) {
                    this.gameView.ball64Gone = true;
                    vx64 = 0;
                    vy64 = 0;
                    intoHole64 = false;
                    intoHole64_2 = false;
                    intoHole64_3 = true;
                    intoHole64_5 = false;
                    intoHole64_6 = false;
                    intoHole84 = false;
                } else if ((cx >= this.gameView.hole5X64) && (cx <= this.gameView.hole5X64 + this.gameView.hole64W) && (cy >= this.gameView.hole5Y64) && (cy <= this.gameView.hole5Y64 + this.gameView.hole64H)) {
                    this.gameView.ball64Gone = true;
                    vx64 = 0;
                    vy64 = 0;
                    intoHole64 = false;
                    intoHole64_2 = false;
                    intoHole64_3 = false;
                    intoHole64_5 = true;
                    intoHole64_6 = false;
                    intoHole84 = false;
                } else if ((cx >= this.gameView.hole6X64) && (cx <= this.gameView.hole6X64 + this.gameView.hole64W) && (cy >= this.gameView.hole6Y64) && (cy <= this.gameView.hole6Y64 + this.gameView.hole64H)) {
                    this.gameView.ball64Gone = true;
                    vx64 = 0;
                    vy64 = 0;
                    intoHole64 = false;
                    intoHole64_2 = false;
                    intoHole64_3 = false;
                    intoHole64_5 = false;
                    intoHole64_6 = true;
                    intoHole84 = false;
                } else {   // normal case
                    // No hole was hit, so ball64Gone is written false on every tick the ball stays
                    // in play.
                    this.gameView.ball64Gone = false;
                    intoHole64 = false;
                    intoHole84 = false;
                    intoHole64_2 = false;
                    intoHole64_3 = false;
                    intoHole64_5 = false;
                    intoHole64_6 = false;
                }

                // check whether the ball center picks up one of the ten golds
                if (!this.gameView.ball64Gone && !this.gameView.pick_gold1_flag && (cx >= this.gameView.gr[0][0]) && (cx <= this.gameView.gr[0][1]) && (cy >= this.gameView.gr[0][2]) && (cy <= this.gameView.gr[0][3])) {
                    // Gold tests form one else-if chain over gr[0] to gr[9], laid out like br, so
                    // at most one gold is counted per tick. Each pick_goldN_flag keeps the same
                    // gold from being counted twice. Every branch needs !ball64Gone, so nothing is
                    // collected in the tick the ball falls.
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold1_flag = true;

                    // Coin sound for this pickup, on its own thread.
                    playingThreadSPL(R.raw.coin03, (long) 50);

                    // Reaching max_gold_cnt sets pass_flag and adds the power-up sound. Example:
                    // with max_gold_cnt 10, the tenth pickup starts both the coin and power-up
                    // sounds in the same tick.
                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold2_flag && (cx >= this.gameView.gr[1][0]) && (cx <= this.gameView.gr[1][1]) && (cy >= this.gameView.gr[1][2]) && (cy <= this.gameView.gr[1][3])) {
                    // The second gold follows the same steps: count, mark, coin sound, then the
                    // pass check.
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold2_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold3_flag && (cx >= this.gameView.gr[2][0]) && (cx <= this.gameView.gr[2][1]) && (cy >= this.gameView.gr[2][2]) && (cy <= this.gameView.gr[2][3])) {
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold3_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold4_flag && (cx >= this.gameView.gr[3][0]) && (cx <= this.gameView.gr[3][1]) && (cy >= this.gameView.gr[3][2]) && (cy <= this.gameView.gr[3][3])) {
                    // Because the chain stops at the first match, golds whose rectangles overlap
                    // are collected over consecutive ticks, lowest index first.
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold4_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold5_flag && (cx >= this.gameView.gr[4][0]) && (cx <= this.gameView.gr[4][1]) && (cy >= this.gameView.gr[4][2]) && (cy <= this.gameView.gr[4][3])) {
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold5_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold6_flag && (cx >= this.gameView.gr[5][0]) && (cx <= this.gameView.gr[5][1]) && (cy >= this.gameView.gr[5][2]) && (cy <= this.gameView.gr[5][3])) {
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold6_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold7_flag && (cx >= this.gameView.gr[6][0]) && (cx <= this.gameView.gr[6][1]) && (cy >= this.gameView.gr[6][2]) && (cy <= this.gameView.gr[6][3])) {
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold7_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold8_flag && (cx >= this.gameView.gr[7][0]) && (cx <= this.gameView.gr[7][1]) && (cy >= this.gameView.gr[7][2]) && (cy <= this.gameView.gr[7][3])) {
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold8_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold9_flag && (cx >= this.gameView.gr[8][0]) && (cx <= this.gameView.gr[8][1]) && (cy >= this.gameView.gr[8][2]) && (cy <= this.gameView.gr[8][3])) {
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold9_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (!this.gameView.ball64Gone && !this.gameView.pick_gold10_flag && (cx >= this.gameView.gr[9][0]) && (cx <= this.gameView.gr[9][1]) && (cy >= this.gameView.gr[9][2]) && (cy <= this.gameView.gr[9][3])) {
                    // The last gold is handled like the others. Its pass check can fire on
                    // whichever pickup brings gold_cnt up to max_gold_cnt, not only on this one.
                    this.gameView.gold_cnt = this.gameView.gold_cnt + 1;
                    this.gameView.pick_gold10_flag = true;

                    playingThreadSPL(R.raw.coin03, (long) 50);

                    if (this.gameView.gold_cnt >= this.gameView.max_gold_cnt) {
                        this.gameView.pass_flag = true;
                        playingThreadSPL(R.raw.powerup08, (long) 50);
                    }
                } else if (this.gameView.ball64Gone) {
                    // Reached when no gold was taken and ball64Gone is true, which happens in the
                    // tick a hole is hit. Later ticks are skipped while ball64Gone stays true, so
                    // the falling sound starts once for that fall.
                    playingThreadSPL(R.raw.falling2, (long) 50);
                }

                // the brief rest for the thread
                try {
                    // An 8 ms sleep ends each tick, so the per-tick quantities above are tied to
                    // this rate: the velocity gain and the one-pixel hole step. That gives at most
                    // about 125 ticks a second.
                    Thread.sleep(8); // millisecond
                } catch (Exception e) {
                    // An interrupt is only printed and the loop keeps running. Ending it goes
                    // through flag.
                    e.printStackTrace();
                }
            }
        }
    }
}
