/*
 * Runs a fixed-step loop for one ball on mgv: it accelerates the ball from mgv.dx64 and mgv.dy64,
 * moves it, and undoes steps that cross the outer border or enter the rectangles br[0], br[2] and
 * br[3]. The ball's center is then tested against the hole rectangles hr, which set mgv.ball64Gone
 * and one intoHole flag. It is also tested against the coin rectangles gr, which raise
 * mgv.gold_cnt and may set mgv.pass_flag. Sounds play on separate threads. Once ball64Gone is set,
 * the loop stops moving the ball until another thread clears it.
 */
package com.w.ball3d;

public class ViewBallCtlThread extends Thread {
	volatile boolean flag = true;
	double vx64 = 0, vy64 = 0;
	boolean inR = false;
	boolean vCollision = false;
	/**
	 * Exactly one of these is true after a tick that finds the ball in a hole, naming the hr
	 * rectangle that matched; all are cleared on any tick outside every hole.
	 */
	boolean intoHole64 = false, intoHole64_2 = false, intoHole64_3 = false,
			intoHole84 = false;
	GameView mgv;
	ball3DActivity activity;
	private SoundPoolPlayerRec sound;

	public ViewBallCtlThread(GameView gameView) {
		this.mgv = gameView;
		this.sound = new SoundPoolPlayerRec(mgv.activity);
	}

	/**
	 * Each sound gets its own short-lived thread, so the physics loop is not held up by playback.
	 */
	public void playingThreadSPL(final int rawWavID, long wavDelay) {
		Thread thread = new Thread() {
			public void run() {
				sound.playShortResource(rawWavID);
			}
		};
		thread.start();
	}

	public void run() {
		while (flag) {

			if (!mgv.stop_flag && !mgv.ball64Gone) {
				// The int steps start from mgv.dx64 and mgv.dy64, add the accumulated velocity and
				// truncate toward zero; velocity grows by 0.04 * dx64 * disDensityTmp / 3 each
				// tick.
				int dx64 = mgv.dx64, dy64 = mgv.dy64;

				
					
					vx64 += 0.04 * dx64 * mgv.disDensityTmp/3;
					vy64 += 0.04 * dy64 * mgv.disDensityTmp/3;
					
					dx64 += vx64;
					dy64 += vy64;					
					mgv.ballX64 = mgv.ballX64 + dx64;
					mgv.ballY64 = mgv.ballY64 + dy64;

					// Outside the border band the whole step is undone and that velocity component
					// zeroed, leaving the ball up to one step short of the wall.
					if (mgv.ballX64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ballX64 > mgv.getWidth() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{

						mgv.ballX64 = mgv.ballX64 - dx64;
						vx64 = 0;
					}
					if (mgv.ballY64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ballY64 > mgv.getHeight() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{
						mgv.ballY64 = mgv.ballY64 - dy64;

						vy64 = 0;
					}

					// br rows are read as {minX, maxX, minY, maxY} against the ball's center; cx
					// and cy are not updated after the corrections below, so later rectangle and
					// hole tests see the center from before them.
					double cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity, cy = mgv.ballY64
							+ mgv.ballSize64 / 2 * mgv.disDensity;

					// A center inside br[0] only undoes the vertical step, so the ball can still
					// slide horizontally through this rectangle.
					if (cx >= mgv.br[0][0] && cx <= mgv.br[0][1]
							&& cy >= mgv.br[0][2] && cy <= mgv.br[0][3])// 顶着水平墙了
					{
						mgv.ballY64 = mgv.ballY64 - dy64;
						vy64 = 0;
					}

					if (cx >= mgv.br[2][0] && cx <= mgv.br[2][1]
							&& cy >= mgv.br[2][2] && cy <= mgv.br[2][3])// 顶着垂直墙了
					{
						// A center in the top band of br[2], below top plus half a ball minus 21
						// scaled units, is snapped so that the center sits close to the top edge;
						// with disDensity 1, ballSize64 60 and top 100, that band is 100 to 109.
						// The bottom band snaps the center near the bottom edge, and anywhere else
						// the horizontal step is undone.
						if (cy < mgv.br[2][2] + mgv.ballSize64 / 2
								* mgv.disDensity - 21 * mgv.disDensity) {
							mgv.ballY64 = (int) (mgv.br[2][2] - mgv.ballSize64
									* mgv.disDensity / 2);
							vy64 = 0;
						} else if (cy > mgv.br[2][3] - mgv.ballSize64 / 2
								* mgv.disDensity
								+ 21 * mgv.disDensity) {
							mgv.ballY64 = (int) (mgv.br[2][3] - mgv.ballSize64
									* mgv.disDensity / 2);
							vy64 = 0;
						} else if (Math.abs(cx - mgv.br[2][0]) <= Math
								.abs(mgv.br[2][1] - cx)) {
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;
						} else {
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;
						}
					}

					if (cx >= mgv.br[3][0] && cx <= mgv.br[3][1]
							&& cy >= mgv.br[3][2] && cy <= mgv.br[3][3]) {
						// br[3] has the same top band but no bottom band: centers within half a
						// ball of its left or right edge have the horizontal step undone, and a
						// center deeper inside gets no correction.
						if (cy < mgv.br[3][2] + mgv.ballSize64 / 2
								* mgv.disDensity - 21 * mgv.disDensity) {
							mgv.ballY64 = (int) (mgv.br[3][2] - mgv.ballSize64
									* mgv.disDensity / 2);
							vy64 = 0;
						} else if (cx < mgv.br[3][0] + mgv.ballSize64 / 2
								* mgv.disDensity) {
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;
						} else if (cx > mgv.br[3][1] - mgv.ballSize64 / 2
								* mgv.disDensity) {
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;
						}
					}

					// Holes are tested in the order hr[0] to hr[3] and the first match wins; hr[1]
					// sets intoHole84, hr[2] sets intoHole64_2 and hr[3] sets intoHole64_3.
					if (cx >= mgv.hr[0][0] && cx <= mgv.hr[0][1]
							&& cy >= mgv.hr[0][2] && cy <= mgv.hr[0][3]) {
						mgv.ball64Gone = true;
						vx64 = 0;
						vy64 = 0;
						intoHole64 = true;
						intoHole64_2 = false;
						intoHole64_3 = false;
						intoHole84 = false;
					} else if (cx >= mgv.hr[1][0] && cx <= mgv.hr[1][1]
							&& cy >= mgv.hr[1][2] && cy <= mgv.hr[1][3]) {
						mgv.ball64Gone = true;

						vx64 = 0;
						vy64 = 0;

						intoHole84 = true;
						intoHole64 = false;
						intoHole64_2 = false;
						intoHole64_3 = false;
					} else if (cx >= mgv.hr[2][0] && cx <= mgv.hr[2][1]
							&& cy >= mgv.hr[2][2] && cy <= mgv.hr[2][3]) {
						mgv.ball64Gone = true;
						vx64 = 0;
						vy64 = 0;
						intoHole64 = false;
						intoHole64_2 = true;
						intoHole64_3 = false;
						intoHole84 = false;
					} else if (cx >= mgv.hr[3][0] && cx <= mgv.hr[3][1]
							&& cy >= mgv.hr[3][2] && cy <= mgv.hr[3][3]) {
						mgv.ball64Gone = true;
						vx64 = 0;
						vy64 = 0;
						intoHole64 = false;
						intoHole64_2 = false;
						intoHole64_3 = true;
						intoHole84 = false;
					} else {
						mgv.ball64Gone = false;
						intoHole64 = false;
						intoHole84 = false;
						intoHole64_2 = false;
						intoHole64_3 = false;
					}

					// Each coin counts once because of its pick flag, and the else-if chain takes
					// at most one coin per tick; reaching max_gold_cnt sets pass_flag and plays a
					// second sound.
					if (!mgv.ball64Gone && !mgv.pick_gold1_flag
							&& cx >= mgv.gr[0][0] && cx <= mgv.gr[0][1]
							&& cy >= mgv.gr[0][2] && cy <= mgv.gr[0][3]) {
						mgv.gold_cnt = mgv.gold_cnt + 1;
						mgv.pick_gold1_flag = true;
						playingThreadSPL(R.raw.coin03, 50);

						if (mgv.gold_cnt >= mgv.max_gold_cnt) {
							mgv.pass_flag = true;
							playingThreadSPL(R.raw.powerup08, 50);
						}
					} else if (!mgv.ball64Gone && !mgv.pick_gold2_flag
							&& cx >= mgv.gr[1][0] && cx <= mgv.gr[1][1]
							&& cy >= mgv.gr[1][2] && cy <= mgv.gr[1][3]) {
						mgv.gold_cnt = mgv.gold_cnt + 1;
						mgv.pick_gold2_flag = true;
						playingThreadSPL(R.raw.coin03, 50);

						if (mgv.gold_cnt >= mgv.max_gold_cnt) {
							mgv.pass_flag = true;
							playingThreadSPL(R.raw.powerup08, 50);
						}
					} else if (!mgv.ball64Gone && !mgv.pick_gold3_flag
							&& cx >= mgv.gr[2][0] && cx <= mgv.gr[2][1]
							&& cy >= mgv.gr[2][2] && cy <= mgv.gr[2][3]) {
						mgv.gold_cnt = mgv.gold_cnt + 1;
						mgv.pick_gold3_flag = true;
						playingThreadSPL(R.raw.coin03, 50);

						if (mgv.gold_cnt >= mgv.max_gold_cnt) {
							mgv.pass_flag = true;
							playingThreadSPL(R.raw.powerup08, 50);
						}
					} else if (mgv.ball64Gone) {
						playingThreadSPL(R.raw.falling2, 50);

					}
				

				// The exception is only printed and the loop keeps running; clearing flag is what
				// ends it.
				try {
					sleep(8);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
}
