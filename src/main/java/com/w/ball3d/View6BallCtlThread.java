/*
 * Runs a fixed-step loop that moves four balls on the shared view mgv, writing their positions
 * straight into its fields. Each tick adds the same increment, derived from mgv.dx64 and mgv.dy64,
 * to every ball's velocity and then moves each ball. Any ball leaving the area inside the wooden
 * border has its step undone and that velocity component zeroed. Ball 1 is then checked against
 * balls 2, 3 and 4, and when a pair overlaps the faster ball of the pair is stepped back. The loop
 * runs until flag is cleared, and it only advances while mgv.stop_flag and mgv.ball64Gone are both
 * false.
 */
package com.w.ball3d;

public class View6BallCtlThread extends Thread {
	/**
	 * Volatile so that a write of false from another thread is seen by run(), which ends at its
	 * next check; interrupting the thread is not enough, because the exception from sleep is
	 * caught.
	 */
	volatile boolean flag = true;
	/**
	 * Per-ball velocities in pixels per tick, kept across ticks; only the wall checks reset a
	 * component to zero.
	 */
	double vx64 = 0, vy64 = 0, ball2vx64 = 0, ball2vy64 = 0, ball3vx64 = 0,
			ball3vy64 = 0, ball4vx64 = 0, ball4vy64 = 0;
	boolean inR = false;
	boolean vCollision = false;
	boolean intoHole64 = false, intoHole64_2 = false, intoHole64_3 = false,
			intoHole84 = false;
	GameView6 mgv;
	ball3DActivity activity;
	private SoundPoolPlayerRec sound;

	public View6BallCtlThread(GameView6 gameView6) {
		this.mgv = gameView6;
		 // The sound player is built from mgv.activity, so the view and its activity must be set
		 // before this thread is created.
		 this.sound = new SoundPoolPlayerRec(mgv.activity);
	}
	 /**
	  * Each sound gets its own thread, so the call returns right after start instead of waiting on
	  * playback.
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
				// All eight steps start from mgv.dx64 and mgv.dy64, so every ball gets the same
				// base step and the same acceleration; they are ints, so each += of a double below
				// truncates toward zero.
				int dx64 = mgv.dx64, dy64 = mgv.dy64, ball2dx64 = mgv.dx64, ball2dy64 = mgv.dy64, ball3dx64 = mgv.dx64, ball3dy64 = mgv.dy64, ball4dx64 = mgv.dx64, ball4dy64 = mgv.dy64;

				{
					
					// Acceleration is 0.04 * dx64 * disDensityTmp / 3; for example, dx64 = 3 and
					// disDensityTmp = 1.5 give 0.06 per tick.
					vx64 += 0.04 * dx64 * mgv.disDensityTmp/3;
					vy64 += 0.04 * dy64 * mgv.disDensityTmp/3;
					 
					 ball2vx64 += 0.04 * dx64 * mgv.disDensityTmp/3;
					 ball2vy64 += 0.04 * dy64 * mgv.disDensityTmp/3;
					 
					 
					 ball3vx64 += 0.04 * dx64 * mgv.disDensityTmp/3;
					 ball3vy64 += 0.04 * dy64 * mgv.disDensityTmp/3;

					 ball4vx64 += 0.04 * dx64* mgv.disDensityTmp/3;
					 ball4vy64 += 0.04 * dy64* mgv.disDensityTmp/3;
					
					 
					// The step becomes (int)(dx64 + vx64): with dx64 = 3 and vx64 growing by 0.06
					// per tick, the step stays 3 until vx64 reaches about 1, near the 17th tick,
					// and only then becomes 4; negatives truncate toward zero, so -3.06 gives -3.
					dx64 += vx64;
					dy64 += vy64;					
					mgv.ballX64 = mgv.ballX64 + dx64;
					mgv.ballY64 = mgv.ballY64 + dy64;
					
					
					ball2dx64 += ball2vx64;
					ball2dy64 += ball2vy64;
					mgv.ball2X64 = mgv.ball2X64 + ball2dx64;
					mgv.ball2Y64 = mgv.ball2Y64 + ball2dy64;
					
					ball3dx64 += ball3vx64;
					ball3dy64 += ball3vy64;										
					mgv.ball3X64 = mgv.ball3X64 + ball3dx64;
					mgv.ball3Y64 = mgv.ball3Y64 + ball3dy64;

					ball4dx64 += ball4vx64;
					ball4dy64 += ball4vy64;					
					mgv.ball4X64 = mgv.ball4X64 + ball4dx64;
					mgv.ball4Y64 = mgv.ball4Y64 + ball4dy64;

					// The allowed range for the top-left corner runs from woodW to the width minus
					// ball size minus woodW, all scaled by disDensity; outside it the whole step
					// is undone rather than clamped, so the ball stops up to one step short of the
					// wall.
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

					// The same border test is repeated for balls 2, 3 and 4, each with its own
					// step and velocity.
					if (mgv.ball2X64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ball2X64 > mgv.getWidth() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{

						mgv.ball2X64 = mgv.ball2X64 - ball2dx64;
						ball2vx64 = 0;
					}
					if (mgv.ball2Y64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ball2Y64 > mgv.getHeight() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{
						mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64;
						ball2vy64 = 0;
					
					}

					if (mgv.ball3X64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ball3X64 > mgv.getWidth() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{

						mgv.ball3X64 = mgv.ball3X64 - ball3dx64;
						ball3vx64 = 0;
					}
					if (mgv.ball3Y64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ball3Y64 > mgv.getHeight() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{
						mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64;

						ball3vy64 = 0;
					}
					
					
					if (mgv.ball4X64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ball4X64 > mgv.getWidth() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{
						mgv.ball4X64 = mgv.ball4X64 - ball4dx64;
						ball4vx64 = 0;
					}
					if (mgv.ball4Y64 < 0 + mgv.woodW * mgv.disDensity
							|| mgv.ball4Y64 > mgv.getHeight() - mgv.ballSize64
									* mgv.disDensity
									- mgv.woodW * mgv.disDensity) // 顶着边墙了
					{
						mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64;
						ball4vy64 = 0;
					}
					

					// Centers are taken after the wall corrections and are not recomputed below,
					// so each pair test uses these positions even after an earlier pair test has
					// stepped ball 1 back.
					double cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity, cy = mgv.ballY64
							+ mgv.ballSize64 / 2 * mgv.disDensity;
					double cx2 = mgv.ball2X64 + mgv.ballSize64 / 2
							* mgv.disDensity, cy2 = mgv.ball2Y64
							+ mgv.ballSize64 / 2 * mgv.disDensity;
					double cx3 = mgv.ball3X64 + mgv.ballSize64 / 2
							* mgv.disDensity, cy3 = mgv.ball3Y64
							+ mgv.ballSize64 / 2 * mgv.disDensity;
					double cx4 = mgv.ball4X64 + mgv.ballSize64 / 2
							* mgv.disDensity, cy4 = mgv.ball4Y64
							+ mgv.ballSize64 / 2 * mgv.disDensity;
					
					
					// Two balls overlap when their centers are no more than one scaled ball size
					// apart; only ball 1 is paired with the others, so balls 2, 3 and 4 are never
					// tested against each other.
					if (Math.sqrt((cx - cx2) * (cx - cx2)
							+ (cy - cy2) * (cy - cy2)) <= 
							mgv.ballSize64* mgv.disDensity  ) // 顶着其他球了
					{
						// The ball with the larger squared speed is stepped back by its whole
						// step, and ball 1 moves on a tie; velocities are left unchanged, so
						// acceleration keeps acting on the next tick.
						if (vx64 * vx64 + vy64 * vy64 >= ball2vx64 * ball2vx64
								+ ball2vy64 * ball2vy64) {
							mgv.ballY64 = mgv.ballY64 - dy64;
							mgv.ballX64 = mgv.ballX64 - dx64;
						} else {
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64;
									
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64;
									
						}
					}
					

					if (Math.sqrt((cx - cx3) * (cx - cx3)
							+ (cy - cy3) * (cy - cy3)) <= 
							mgv. ballSize64* mgv.disDensity)  // 顶着其他球了
					{
						if (vx64 * vx64 + vy64 * vy64 >= ball3vx64 * ball3vx64
								+ ball3vy64 * ball3vy64) {
							mgv.ballY64 = mgv.ballY64 - dy64;
							mgv.ballX64 = mgv.ballX64 - dx64;
						} else {
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64;
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64;
						}
					}

					if (Math.sqrt((cx4 - cx) * (cx4 - cx)
							+ (cy4 - cy) * (cy4 - cy)) <= mgv .ballSize64* mgv.disDensity) // 顶着其他球了
					{
					
						if (vx64 * vx64 + vy64 * vy64 >= ball4vx64 * ball4vx64
								+ ball4vy64 * ball4vy64) {
							mgv.ballY64 = mgv.ballY64 - dy64;
							mgv.ballX64 = mgv.ballX64 - dx64;

						} else {
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64;
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64;

						}
					}
	
					
					
				}

				// About 8 ms per tick; step sizes are per tick, so the speed on screen depends on
				// this delay.
				try {
					sleep(8);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
}
