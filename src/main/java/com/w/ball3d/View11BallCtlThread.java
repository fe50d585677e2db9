/*
 * Runs a fixed-step physics loop for a tilt-driven game with one main ball and three companion
 * balls, all stored on a shared GameView11. Each pass while the view is not stopped reads the tilt
 * pair dx64/dy64, gives every ball the same acceleration, slides the three holes sideways, moves
 * and wraps the balls, then settles pairwise contacts by averaging velocities. It then tests the
 * ball centers against the holes. A ball in a hole other than its own sets ball64Gone, which makes
 * later passes skip all work, while a ball in its own hole is marked picked, raises gold_cnt and
 * may set pass_flag. Sounds start on short-lived threads, so the loop does not wait on playback.
 */
package com.w.ball3d;

public class View11BallCtlThread extends Thread {
	/**
	 * Loop condition of run(). Clearing it from another thread ends the loop after the pass in
	 * progress, and volatile makes that write visible to this thread.
	 */
	volatile boolean flag = true;

	ball3DActivity activity;

	/**
	 * Per-ball velocities carried between passes. Each grows by the tilt term every pass and is
	 * averaged on contact, and one axis is reset to zero when the ball wraps on that axis.
	 */
	double vx64 = 0;
	double vy64 = 0;
	double ball2vx64 = 0;
	double ball2vy64 = 0;
	double ball3vx64 = 0;
	double ball3vy64 = 0;
	double ball4vx64 = 0;
	double ball4vy64 = 0;
	boolean inR = false;
	boolean vCollision = false;
	boolean intoHole64 = false;
	boolean intoHole64_2 = false;
	boolean intoHole64_green = false;
	boolean intoHole84 = false;
	/**
	 * Shared state read and written every pass: tilt input, ball and hole positions, sizes, screen
	 * density, and the pick, gone and pass flags.
	 */
	GameView11 mgv;

	/**
	 * Built once from the view's activity and reused by every playingThreadSPL call.
	 */
	private SoundPoolPlayerRec sound;

	public View11BallCtlThread(GameView11 mgv) {
		this.mgv = mgv;
		sound = new SoundPoolPlayerRec(mgv.activity);
	}

	/**
	 * Starts a new thread per call that plays the given raw sound resource, so run() goes on at
	 * once after start(). Every coin, level-pass and falling sound in run() goes through here.
	 */
	public void playingThreadSPL(final int rawWavID, final long wavDelay) {
		Thread t = new Thread() {
			@Override
			public void run() {
				sound.playShortResource(rawWavID);
			}
		};
		t.start();
	}

	@Override
	public void run() {
		// A pass does nothing while mgv.stop_flag is set. The sleep at the end sits inside the
		// not-stopped branch, so only active passes pause.
		while (flag) {
			if (!mgv.stop_flag) {
				// Once any ball has fallen into a wrong hole, the pass is skipped at the top and
				// every position freezes. The falling sound below therefore plays only on the pass
				// that set the flag, as long as nothing clears ball64Gone.
				if (mgv.ball64Gone) {
					continue;
				}

				// The same tilt pair seeds the step of all four balls. After the velocity is
				// added, these ints become the per-pass move, and the same amount is undone when a
				// ball steps back on contact.
				int dx64 = mgv.dx64;
				int dy64 = mgv.dy64;
				int ball2dx64 = mgv.dx64;
				int ball2dy64 = mgv.dy64;
				int ball3dx64 = mgv.dx64;
				int ball3dy64 = mgv.dy64;
				int ball4dx64 = mgv.dx64;
				int ball4dy64 = mgv.dy64;


				// Acceleration per pass is K * tilt * disDensityTmp / 3. For example, tilt dx64 =
				// 6 with disDensityTmp = 2 adds 0.01 * 6 * 2 / 3 = 0.04 to each x velocity.
				float K = 0.01f;
				// 控制速度增加斜度
				vx64 += K * dx64 * mgv.disDensityTmp / 3;
				vy64 += K * dy64 * mgv.disDensityTmp / 3;
				ball2vx64 += K * dx64 * mgv.disDensityTmp / 3;
				ball2vy64 += K * dy64 * mgv.disDensityTmp / 3;
				ball3vx64 += K * dx64 * mgv.disDensityTmp / 3;
				ball3vy64 += K * dy64 * mgv.disDensityTmp / 3;
				ball4vx64 += K * dx64 * mgv.disDensityTmp / 3;
				ball4vy64 += K * dy64 * mgv.disDensityTmp / 3;

				// Each hole moves one pixel per pass along x and reverses at the edges. With
				// hole64W = 100 and maxWidthPixels = 1000, it moves right until holeX64 reaches
				// 850, then left until it is at most 50. Only x changes here.
				mgv.holeX64 = mgv.holeX64 + mgv.holeX64_step_value;
				if (mgv.holeX64 >= mgv.maxWidthPixels
						- (mgv.hole64W * 1.5)) {
					mgv.holeX64_step_value = -1;
				}
				if (mgv.holeX64 <= (mgv.hole64W / 2)) {
					mgv.holeX64_step_value = 1;
				}

				// The red hole is the main ball's own hole, judging by the coin checks below, and
				// it follows the same bounce rule.
				mgv.holeX64Red = mgv.holeX64Red + mgv.holeX64Red_step_value;
				if (mgv.holeX64Red >= mgv.maxWidthPixels
						- (mgv.hole64W * 1.5)) {
					mgv.holeX64Red_step_value = -1;
				}
				if (mgv.holeX64Red <= (mgv.hole64W / 2)) {
					mgv.holeX64Red_step_value = 1;
				}

				// The green hole is the fourth ball's own hole and a losing hole for the other
				// three.
				mgv.holeX64Green = mgv.holeX64Green + mgv.holeX64Green_step_value;
				if (mgv.holeX64Green >= mgv.maxWidthPixels
						- (mgv.hole64W * 1.5)) {
					mgv.holeX64Green_step_value = -1;
				}
				if (mgv.holeX64Green <= (mgv.hole64W / 2)) {
					mgv.holeX64Green_step_value = 1;
				}

				// 积分
				dx64 += vx64;
				// int += double narrows, so each step is (int)(tilt + velocity), truncated toward
				// zero. Tilt 6 with velocity 1.7 moves 7 pixels, and with velocity -1.7 it moves
				// 4.
				dy64 += vy64;

				// Positions sit half a diameter up and left of the ball's center; the centers are
				// derived further down.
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




				// Leaving a side by more than its margin wraps the ball to just past the opposite
				// side and zeroes that axis's velocity, so the next step holds only the tilt term.
				// With ballSize64 * disDensity = 40 and width 800, x below -80 becomes 840, and x
				// above 840 becomes -80.
				if (mgv.ballX64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {

					mgv.ballX64 = (int) (mgv.getWidth() + mgv.ballSize64 * mgv.disDensity);
					vx64 = 0;
				} else if (mgv.ballX64 > mgv.getWidth() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ballX64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					vx64 = 0;
				}
				// The same wrap applies on y using getHeight(). The margin is two diameters past
				// the top edge and one diameter past the bottom.
				if (mgv.ballY64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {
					mgv.ballY64 = (int) (mgv.getHeight() + mgv.ballSize64
							* mgv.disDensity);
					vy64 = 0;

				} else if (mgv.ballY64 > (int) (mgv.getHeight() + mgv.ballSize64
						* mgv.disDensity)) {
					mgv.ballY64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					vy64 = 0;

				}

				// Balls two to four wrap by the identical rule, each resetting only its own
				// velocity component.
				if (mgv.ball2X64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {

					mgv.ball2X64 = (int) (mgv.getWidth() + mgv.ballSize64 * mgv.disDensity);
					ball2vx64 = 0;
				} else if (mgv.ball2X64 > mgv.getWidth() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ball2X64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					ball2vx64 = 0;
				}
				if (mgv.ball2Y64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {
					mgv.ball2Y64 = (int) (mgv.getHeight() + mgv.ballSize64
							* mgv.disDensity);
					ball2vy64 = 0;

				} else if (mgv.ball2Y64 > mgv.getHeight() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ball2Y64 = (int) (-mgv.ballSize64 
							* mgv.disDensity * 2);
					ball2vy64 = 0;

				}

				if (mgv.ball3X64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {

					mgv.ball3X64 = (int) (mgv.getWidth() + mgv.ballSize64 * mgv.disDensity);
					ball3vx64 = 0;
				} else if (mgv.ball3X64 > mgv.getWidth() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ball3X64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					ball3vx64 = 0;
				}
				if (mgv.ball3Y64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {
					mgv.ball3Y64 = (int) (mgv.getHeight() + mgv.ballSize64
							* mgv.disDensity);
					ball3vy64 = 0;

				} else if (mgv.ball3Y64 > mgv.getHeight() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ball3Y64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					ball3vy64 = 0;

				}

				if (mgv.ball4X64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {

					mgv.ball4X64 = (int) (mgv.getWidth() + mgv.ballSize64 * mgv.disDensity);
					ball4vx64 = 0;
				} else if (mgv.ball4X64 > mgv.getWidth() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ball4X64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					ball4vx64 = 0;
				}
				if (mgv.ball4Y64 < 0.0f - mgv.ballSize64 * mgv.disDensity * 2) {
					mgv.ball4Y64 = (int) (mgv.getHeight() + mgv.ballSize64
							* mgv.disDensity);
					ball4vy64 = 0;

				} else if (mgv.ball4Y64 > mgv.getHeight() + mgv.ballSize64
						* mgv.disDensity) {
					mgv.ball4Y64 = (int) (-mgv.ballSize64 * mgv.disDensity * 2);
					ball4vy64 = 0;

				}

				// ballSize64 * disDensity acts as the diameter, so centers at most that far apart
				// count as touching. The hole tests also compare these centers, not corners,
				// against each hole rectangle.
				double x64 = mgv.ballX64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
																				// 中心
				double y64 = mgv.ballY64 + (mgv.ballSize64 / 2) * mgv.disDensity;

				double ball2x64 = mgv.ball2X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
				double ball2y64 = mgv.ball2Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;	
				
				double ball3x64 = mgv.ball3X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
				double ball3y64 = mgv.ball3Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;	

				double ball4x64 = mgv.ball4X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
				double ball4y64 = mgv.ball4Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;	


				// distance between two ball centers
				double dist = 0;

				// on a collision the faster ball steps back and both take the mean velocity
				if (!mgv.pick_goldRed_flag) {
					   
                    // Main-ball contacts are tested only while the main ball is unpicked, and
                    // against each companion only while that companion is unpicked. A picked ball
                    // takes no further part in contacts.
                    if (!mgv.pick_gold1_flag ) {
   
                        dist = Math.sqrt((x64 - ball2x64)
                        * (x64 - ball2x64) + (y64 - ball2y64)
                        * (y64 - ball2y64));
                        // Example: the main ball at (3, 0) and ball2 at (1, 0) are in contact.
                        // Since 9 >= 1, the main ball is pulled back by this pass's step, and both
                        // leave with velocity (2, 0).
                        if (dist <= mgv.ballSize64 * mgv.disDensity) {
                            double vp;
                            // The ball with the larger or equal squared speed undoes this pass's
                            // move, so on a tie the first-named ball retreats. Its center is then
                            // recomputed, so later pair tests and the hole tests in this pass see
                            // the retreated position.
                            if ((vx64 * vx64 + vy64 * vy64) >= (ball2vx64 * ball2vx64 + ball2vy64
                            * ball2vy64)) {

                                mgv.ballY64 = mgv.ballY64 - dy64;
                                mgv.ballX64 = mgv.ballX64 - dx64;

                                x64 = mgv.ballX64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                                y64 = mgv.ballY64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                            }
                            else {

                                mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64;
                                mgv.ball2X64 = mgv.ball2X64 - ball2dx64;

                                ball2x64 = mgv.ball2X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                                ball2y64 = mgv.ball2Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                            }

                            // Both balls end with the mean velocity and move on together. Each
                            // mean is written to the first ball and then copied to the second.
                            vp = (vx64 + ball2vx64) / 2;
                            vx64 = vp;
                            vy64 = (vy64 + ball2vy64) / 2;

                            ball2vx64 = vx64;
                            ball2vy64 = vy64;
                        }
                    }

                    // Pairs are settled one after another in a fixed order: main-ball2,
                    // main-ball3, main-ball4, ball2-ball3, ball2-ball4, ball3-ball4. So the main
                    // ball's velocity after the ball2 contact is the one averaged with ball3 here.
                    if (!mgv.pick_gold2_flag ) {

                        dist = Math.sqrt((x64 - ball3x64)
                        * (x64 - ball3x64) + (y64 - ball3y64)
                        * (y64 - ball3y64));
                        if (dist <= mgv.ballSize64 * mgv.disDensity) {
                            double vp;
                            if ((vx64 * vx64 + vy64 * vy64) >= (ball3vx64 * ball3vx64 + ball3vy64
                            * ball3vy64)) {

                                mgv.ballY64 = mgv.ballY64 - dy64;
                                mgv.ballX64 = mgv.ballX64 - dx64;

                                x64 = mgv.ballX64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                                y64 = mgv.ballY64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                            }
                            else {

                                mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64;
                                mgv.ball3X64 = mgv.ball3X64 - ball3dx64;

                                ball3x64 = mgv.ball3X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                                ball3y64 = mgv.ball3Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                            }

                            vp = (vx64 + ball3vx64) / 2;
                            vx64 = vp;
                            vy64 = (vy64 + ball3vy64) / 2;

                            ball3vx64 = vx64;
                            ball3vy64 = vy64;
                        }
                    }
                    
                    
                    // A ball touching several others can retreat more than once in a pass, each
                    // time by the same step, because the step values are not changed after the
                    // move.
                    if (!mgv.pick_gold3_flag ) {

                        dist = Math.sqrt((x64 - ball4x64)
                        * (x64 - ball4x64) + (y64 - ball4y64)
                        * (y64 - ball4y64));
                        if (dist <= mgv.ballSize64 * mgv.disDensity) {
                            double vp;
                            if ((vx64 * vx64 + vy64 * vy64) >= (ball4vx64 * ball4vx64 + ball4vy64
                            * ball4vy64)) {

                                mgv.ballY64 = mgv.ballY64 - dy64;
                                mgv.ballX64 = mgv.ballX64 - dx64;

                                x64 = mgv.ballX64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                                y64 = mgv.ballY64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                            }
                            else {

                                mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64;
                                mgv.ball4X64 = mgv.ball4X64 - ball4dx64;

                                ball4x64 = mgv.ball4X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                                ball4y64 = mgv.ball4Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                            }

                            vp = (vx64 + ball4vx64) / 2;
                            vx64 = vp;
                            vy64 = (vy64 + ball4vy64) / 2;

                            ball4vx64 = vx64;
                            ball4vy64 = vy64;
                        }
                    }

                }

                // Contacts among the companions run whatever the main ball's pick state. The ball2
                // pairs need ball2 unpicked, and the ball3-ball4 pair below needs both of those
                // balls unpicked.
                if (!mgv.pick_gold1_flag) {

				if (!mgv.pick_gold2_flag) {

					dist = Math.sqrt((ball2x64 - ball3x64) * (ball2x64 - ball3x64)
							+ (ball2y64 - ball3y64) * (ball2y64 - ball3y64));
					if (dist <= mgv.ballSize64 * mgv.disDensity) {

						double vp;

                        // Same rule as for the main ball: ball2 retreats if its speed is greater
                        // or equal, otherwise ball3 does.
                        if ((ball2vx64 * ball2vx64 + ball2vy64 * ball2vy64) >= (ball3vx64 * ball3vx64 + ball3vy64
                            * ball3vy64)) {

                            mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64;
                            mgv.ball2X64 = mgv.ball2X64 - ball2dx64;

                            ball2x64 = mgv.ball2X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                            ball2y64= mgv.ball2Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                        }
                        else {

                            mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64;
                            mgv.ball3X64 = mgv.ball3X64 - ball3dx64;

                            
                            ball3x64 = mgv.ball3X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                            ball3y64 = mgv.ball3Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                        }
                        
						// The averaging makes the two velocities equal. For example, ball2 at (2,
						// -1) and ball3 at (0, 3) both leave with (1, 1).
						vp = (ball2vx64 + ball3vx64) / 2;
						ball2vx64 = vp;
						ball2vy64 = (ball2vy64 + ball3vy64) / 2;

						ball3vx64 = ball2vx64;
						ball3vy64 = ball2vy64;
					}
				}
				
				// Mirrors the ball2-ball3 case, with ball4 as the partner.
				if (!mgv.pick_gold3_flag) {

					dist = Math.sqrt((ball2x64 - ball4x64) * (ball2x64 - ball4x64)
							+ (ball2y64 - ball4y64) * (ball2y64 - ball4y64));
					if (dist <= mgv.ballSize64 * mgv.disDensity) {

						double vp;

                        if ((ball2vx64 * ball2vx64 + ball2vy64 * ball2vy64) >= (ball4vx64 * ball4vx64 + ball4vy64
                            * ball4vy64)) {

                            mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64;
                            mgv.ball2X64 = mgv.ball2X64 - ball2dx64;

                            ball2x64 = mgv.ball2X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                            ball2y64= mgv.ball2Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                        }
                        else {

                            mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64;
                            mgv.ball4X64 = mgv.ball4X64 - ball4dx64;

                            
                            ball4x64 = mgv.ball4X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                            ball4y64 = mgv.ball4Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                        }
                        
						vp = (ball2vx64 + ball4vx64) / 2;
						ball2vx64 = vp;
						ball2vy64 = (ball2vy64 + ball4vy64) / 2;

						ball4vx64 = ball2vx64;
						ball4vy64 = ball2vy64;
					}
				}
			
			}
			
			// This test sits outside the ball2 branch, so it still runs after ball2 has been
			// picked.
			if (!mgv.pick_gold2_flag && !mgv.pick_gold3_flag) {

				dist = Math.sqrt((ball3x64 - ball4x64) * (ball3x64 - ball4x64)
						+ (ball3y64 - ball4y64) * (ball3y64 - ball4y64));
				if (dist <= mgv.ballSize64 * mgv.disDensity) {

					double vp;

                    if ((ball3vx64 * ball3vx64 + ball3vy64 * ball3vy64) >= (ball4vx64 * ball4vx64 + ball4vy64
                        * ball4vy64)) {

                        mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64;
                        mgv.ball3X64= mgv.ball3X64 - ball3dx64;

                        ball3x64= mgv.ball3X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                        ball3y64 = mgv.ball3Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                    }
                    else {

                        mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64;
                        mgv.ball4X64 = mgv.ball4X64 - ball4dx64;

                        
                        ball4x64 = mgv.ball4X64 + (mgv.ballSize64 / 2) * mgv.disDensity; // ball
                        ball4y64 = mgv.ball4Y64 + (mgv.ballSize64 / 2) * mgv.disDensity;
                    }
                    
					vp = (ball3vx64 + ball4vx64) / 2;
					ball3vx64 = vp;
					ball3vy64 = (ball3vy64 + ball4vy64) / 2;

					ball4vx64 = ball3vx64;
					ball4vy64 = ball3vy64;
				}
			}

		     // a ball that drops into a wrong hole is lost
		     if (!mgv.ball64Gone) {
			     if (! mgv.pick_goldRed_flag ) {
                      
                    // Each hole is the closed rectangle from (holeX, holeY) to (holeX + hole64W,
                    // holeY + hole64H), and a ball is inside when its center lies within it, edges
                    // included. For the main ball, the plain hole and the green hole are losing
                    // holes.
                    if (((x64 >= mgv.holeX64) && (x64 <= mgv.holeX64 + mgv.hole64W)
                        && (y64 >= mgv.holeY64) && (y64 <= mgv.holeY64 + mgv.hole64H))
                        || ((x64 >= mgv.holeX64Green) 
                            && (x64 <= mgv.holeX64Green + mgv.hole64W)
                            && (y64 >= mgv.holeY64Green) && (y64 <= mgv.holeY64Green + mgv.hole64H))
                       ) {
                       
                        mgv.ball64Gone = true;
                    }
			     }
		     }

		     // The companions' losing-hole checks form one else-if chain: ball2 against red or
		     // green, ball3 against red or green, and ball4 against red or the plain hole. Each
		     // sets the same ball64Gone flag as the main ball, so any single loss freezes every
		     // ball.
		     if (!mgv.ball64Gone && !mgv.pick_gold1_flag
                        && (((ball2x64 >= mgv.holeX64Red) 
                        && (ball2x64 <= mgv.holeX64Red + mgv.hole64W)
                        && (ball2y64 >= mgv.holeY64Red) && (ball2y64 <= mgv.holeY64Red + mgv.hole64H))
                        || ((ball2x64 >= mgv.holeX64Green) 
                            && (ball2x64 <= mgv.holeX64Green + mgv.hole64W)
                            && (ball2y64 >= mgv.holeY64Green) && (ball2y64 <= mgv.holeY64Green + mgv.hole64H)))
                        ) {
                    
                            mgv.ball64Gone = true;
		     } // 进球
		     else if (!mgv.ball64Gone && !mgv.pick_gold2_flag
					    && (((ball3x64 >= mgv.holeX64Red) && (ball3x64 <= mgv.holeX64Red + mgv.hole64W)
					    && (ball3y64 >= mgv.holeY64Red) && (ball3y64 <= mgv.holeY64Red + mgv.hole64H)) 
					    || ((ball3x64 >= mgv.holeX64Green) 
					        && (ball3x64 <= mgv.holeX64Green + mgv.hole64W)
					        && (ball3y64 >= mgv.holeY64Green) && (ball3y64 <= mgv.holeY64Green + mgv.hole64H)))) {

	                        mgv.ball64Gone = true;
		     } // 进球
		     else if (!mgv.ball64Gone && !mgv.pick_gold3_flag
                        && (((ball4x64 >= mgv.holeX64Red) && (ball4x64 <= mgv.holeX64Red + mgv.hole64W)
                        && (ball4y64 >= mgv.holeY64Red) && (ball4y64 <= mgv.holeY64Red + mgv.hole64H)) 
                        || ((ball4x64 >= mgv.holeX64) && (ball4x64 <= mgv.holeX64 + mgv.hole64W)
                            && (ball4y64 >= mgv.holeY64) && (ball4y64 <= mgv.holeY64 + mgv.hole64H)))) {

                            mgv.ball64Gone = true;
		     } // 进球

				// a ball that drops into its own hole picks up a coin
				//-----  main ball
				if (!mgv.ball64Gone && !mgv.pick_goldRed_flag
						&& (x64 >= mgv.holeX64Red)
						&& (x64 <= mgv.holeX64Red + mgv.hole64W)
						&& (y64 >= mgv.holeY64Red)
						&& (y64 <= mgv.holeY64Red + mgv.hole64H)) {

					// The coin checks form one else-if chain, so at most one ball is picked per
					// pass, and another ball in its hole is checked again on the next pass. A loss
					// found above in this pass blocks every pickup.
					mgv.pick_goldRed_flag = true;
					// The pick flag set here stops this ball from scoring again, because every
					// check in the chain requires it to be clear.
					mgv.gold_cnt++;

					playingThreadSPL(R.raw.coin03, 50);

					// Any ball's pickup can bring gold_cnt to max_gold_cnt. The level-pass sound
					// then plays alongside the coin sound, each on its own thread.
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}

				} else if (!mgv.ball64Gone && !mgv.pick_gold1_flag
						&& (ball2x64 >= mgv.holeX64)
						&& (ball2x64 <= mgv.holeX64 + mgv.hole64W)
						&& (ball2y64 >= mgv.holeY64)
						&& (ball2y64 <= mgv.holeY64 + mgv.hole64H)) {

					// ball2 scores in the plain moving hole, which is a losing hole for the main
					// ball and for ball4.
					mgv.pick_gold1_flag = true;
					mgv.gold_cnt++;

					playingThreadSPL(R.raw.coin03, 50);

					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}

				} else if (!mgv.ball64Gone && !mgv.pick_gold2_flag
						&& (ball3x64 >= mgv.holeX64)
						&& (ball3x64 <= mgv.holeX64 + mgv.hole64W)
						&& (ball3y64 >= mgv.holeY64)
						&& (ball3y64 <= mgv.holeY64 + mgv.hole64H)) {

					// ball3 shares the plain hole with ball2. Here the flag is set after the
					// count, with the same effect, since nothing runs in between.
					mgv.gold_cnt++;
					mgv.pick_gold2_flag = true;

					playingThreadSPL(R.raw.coin03, 50);

					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}

				} else if (!mgv.ball64Gone && !mgv.pick_gold3_flag
						&& (ball4x64 >= mgv.holeX64Green)
						&& (ball4x64 <= mgv.holeX64Green + mgv.hole64W)
						&& (ball4y64 >= mgv.holeY64Green)
						&& (ball4y64 <= mgv.holeY64Green + mgv.hole64H)) {

					// ball4 scores only in the green hole.
					mgv.gold_cnt++;
					mgv.pick_gold3_flag = true;

					playingThreadSPL(R.raw.coin03, 50);

					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}

				} else if (mgv.ball64Gone) {
					// Reached only when no pickup matched and a loss was found earlier in this
					// pass, since passes with ball64Gone already set are skipped at the top.
					playingThreadSPL(R.raw.falling2, 50);
				}
				try {
					// 4 ms pause between active passes. Each pass adds the tilt acceleration once,
					// so this pause plus the pass's own run time sets how fast the balls speed up.
					sleep(4);
				} catch (Exception e) {
					// An interrupt during the sleep is printed and ignored. The loop carries on,
					// and only flag ends it.
					e.printStackTrace();
				}
			}
		}
	}
}
