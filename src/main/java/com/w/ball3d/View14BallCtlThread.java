/*
 * Runs a fixed-step game loop on its own thread that moves up to six balls over a GameView14,
 * slides four holes back and forth, resolves ball-to-ball touches and decides when a ball scores
 * or is lost. Each tick reads the view's raw input offsets, adds them into per-ball velocities
 * kept here, applies those velocities to positions stored on the view, and wraps any ball that
 * leaves the screen to the opposite edge. Every position, hole, counter and flag lives on the view
 * and is read and written directly from this thread. Each ball has one hole that scores, raising
 * gold_cnt, and four holes that set ball64Gone, which stops the movement work in later ticks.
 * Balls 2 and 3 only move once gold_cnt reaches 1, and balls 4 to 6 once it reaches 3.
 */
package com.w.ball3d;

public class View14BallCtlThread extends Thread{
	/**
	 * Loop condition for run; volatile so that clearing it from another thread is seen at the next
	 * loop check, which ends the thread.
	 */
	volatile boolean flag=true;
	/**
	 * Velocity of the main ball in pixels per tick, built up from the input each tick and reset to
	 * zero whenever the ball wraps around a screen edge.
	 */
	double vx64=0,vy64=0;
	/**
	 * Velocities of balls 2 to 6, handled the same way as the main ball's but only while the
	 * matching gold_cnt threshold is met; a collision averages them, and a score by the previous
	 * ball in the chain zeroes them.
	 */
	double ball2vx64=0,ball2vy64=0;
	double ball3vx64=0,ball3vy64=0;
	double ball4vx64=0,ball4vy64=0;
	double ball5vx64=0,ball5vy64=0;
	double ball6vx64=0,ball6vy64=0;
	ball3DActivity activity;
	GameView14 mgv;
	boolean inR=false;
	
	boolean vCollision=false;//球与球发生碰撞标志
	
	boolean intoHole64=false;
	boolean intoHole64_2=false;
	boolean intoHole64_green=false;
	
	boolean intoHole84=false;
	
	/**
	 * Built from the view's activity in the constructor, so the view must already hold its
	 * activity when this thread is created.
	 */
	private SoundPoolPlayerRec sound;
	
	/**
	 * Plays a raw sound resource on a newly started helper thread, so the game loop never waits
	 * for playback; every call starts a separate thread.
	 */
	public void playingThreadSPL(int rawWavID,long wavDelay){
		Thread t = new Thread(){
			@Override
			public void run() {
				sound.playShortResource(rawWavID);
			}
		};
		t.start();
	}
	
	/**
	 * Keeps the view whose fields the loop drives; the thread does nothing until start() is
	 * called.
	 */
	public View14BallCtlThread(GameView14 mgv){
		this.mgv=mgv;
		sound=new SoundPoolPlayerRec(mgv.activity);
		
	}
	
	@Override
	public void run() {
		// Ticks repeat while flag is true; the sleep at the end of the body only happens when the
		// guard below lets the body run.
		while(flag){
			// Skips all movement, scoring and sound while the view is stopped or after a ball has
			// been lost.
			if (!mgv.stop_flag&&!mgv.ball64Gone) {
				// Raw per-tick input offsets from the view; each ball's step for this tick starts
				// from them.
				int dx64=mgv.dx64;
				int dy64=mgv.dy64;

				// Every extra ball starts its step from the same raw input as the main ball, so
				// all balls are pushed in the same direction.
				int ball2dx64=mgv.dx64;
				int ball2dy64=mgv.dy64;	

				int ball3dx64=mgv.dx64;
				int ball3dy64=mgv.dy64;	

				int ball4dx64=mgv.dx64;
				int ball4dy64=mgv.dy64;	

				int ball5dx64=mgv.dx64;
				int ball5dy64=mgv.dy64;	

				int ball6dx64=mgv.dx64;
				int ball6dy64=mgv.dy64;					
				
				// Damping factor for turning input into velocity. With dx64 = 6 and disDensityTmp
				// = 2, vx64 grows by 6 * 0.01 * 2 / 3 = 0.04 per tick.
				float vfac=0.01f;	

				// Velocity keeps accumulating while input stays in one direction, and is only
				// cleared by a wrap, so a steady tilt speeds the ball up tick after tick.
				vx64=vx64+dx64*vfac*mgv.disDensityTmp/3;
				vy64=vy64+dy64*vfac*mgv.disDensityTmp/3;
				
				// The green hole moves one pixel per tick between holeY64 - 2.5 * hole64H and
				// holeY64 - hole64H. For example, with holeY64 = 500 and hole64H = 40, it runs
				// between 400 and 460 and reverses at each end.
				mgv.holeY64Green=mgv.holeY64Green+mgv.holeY64Green_step_value;
				if(mgv.holeY64Green>=mgv.holeY64-mgv.hole64H){
					mgv.holeY64Green_step_value=-1;
				}
				if (mgv.holeY64Green<=mgv.holeY64-mgv.hole64H*2.5) {
					mgv.holeY64Green_step_value=1;
				}

				// The red hole bounces vertically below the base hole, between holeY64 + hole64H
				// and holeY64 + 2.5 * hole64H, at one pixel per tick.
				mgv.holeY64Red=mgv.holeY64Red+mgv.holeY64Red_step_value;
				if(mgv.holeY64Red >= mgv.holeY64 + mgv.hole64H * 2.5){
					mgv.holeY64Red_step_value=-1;
				}
				if (mgv.holeY64Red <= mgv.holeY64 + mgv.hole64H) {
					mgv.holeY64Red_step_value=1;
				}

				// The orange hole bounces horizontally to the right of the base hole, between
				// holeX64 + hole64W and holeX64 + 2 * hole64W.
				mgv.holeX64Orange=mgv.holeX64Orange+mgv.holeX64Orange_step_value;				 
				if (mgv.holeX64Orange >= mgv.holeX64 + mgv.hole64W * 2) {
					mgv.holeX64Orange_step_value=-1;
				}
				if(mgv.holeX64Orange <= mgv.holeX64 + mgv.hole64W){
					mgv.holeX64Orange_step_value=1;
				}

				// The blue hole bounces horizontally to the left of the base hole, between holeX64
				// - 2 * hole64W and holeX64 - hole64W.
				mgv.holeX64Blue=mgv.holeX64Blue+mgv.holeX64Blue_step_value;				
				if(mgv.holeX64Blue >= mgv.holeX64 - mgv.hole64W){
					mgv.holeX64Blue_step_value=-1;
				}
				if (mgv.holeX64Blue <= mgv.holeX64 - mgv.hole64W * 2) {
					mgv.holeX64Blue_step_value=1;
				}
				
				// The cast truncates toward zero, so fractional velocity is dropped from the step.
				// For example, 3 + 0.75 gives 3, and -3 - 0.75 gives -3; dx64 now holds the main
				// ball's real step.
				dx64=(int)(dx64+vx64);
				dy64=(int)(dy64+vy64);
				
				mgv.ballX64=mgv.ballX64+dx64;
				mgv.ballY64=mgv.ballY64+dy64;	
				
				// At this point dx64 and dy64 hold the main ball's step, which includes its
				// velocity, so balls 2 and 3 gain velocity from that step rather than from the raw
				// input alone.
				if(mgv.gold_cnt>=1){
				ball2vx64=ball2vx64+dx64*vfac*mgv.disDensityTmp/3;
				ball2vy64=ball2vy64+dy64*vfac*mgv.disDensityTmp/3;	
				
				// Each extra ball's own step is the raw input from mgv plus its own velocity,
				// truncated the same way as the main ball's.
				ball2dx64=(int)(ball2dx64+ball2vx64);
				ball2dy64=(int)(ball2dy64+ball2vy64);	
				mgv.ball2X64=mgv.ball2X64+ball2dx64;
				mgv.ball2Y64=mgv.ball2Y64+ball2dy64;	
				
				}
				
				if(mgv.gold_cnt>=1){
				ball3vx64=ball3vx64+dx64*vfac*mgv.disDensityTmp/3;
				ball3vy64=ball3vy64+dy64*vfac*mgv.disDensityTmp/3;	
				
				ball3dx64=(int)(ball3dx64+ball3vx64);
				ball3dy64=(int)(ball3dy64+ball3vy64);	
				mgv.ball3X64=mgv.ball3X64+ball3dx64;
				mgv.ball3Y64=mgv.ball3Y64+ball3dy64;	
				
				}
				
				// Balls 4, 5 and 6 stay still until gold_cnt reaches 3; their updates mirror those
				// of balls 2 and 3.
				if(mgv.gold_cnt>=3){
			
				ball4vx64=ball4vx64+dx64*vfac*mgv.disDensityTmp/3;
				ball4vy64=ball4vy64+dy64*vfac*mgv.disDensityTmp/3;	
				
				ball4dx64=(int)(ball4dx64+ball4vx64);
				ball4dy64=(int)(ball4dy64+ball4vy64);	
				mgv.ball4X64=mgv.ball4X64+ball4dx64;
				mgv.ball4Y64=mgv.ball4Y64+ball4dy64;	
				
				}
				
				if(mgv.gold_cnt>=3){
					
				ball5vx64=ball5vx64+dx64*vfac*mgv.disDensityTmp/3;
				ball5vy64=ball5vy64+dy64*vfac*mgv.disDensityTmp/3;	
				
				ball5dx64=(int)(ball5dx64+ball5vx64);
				ball5dy64=(int)(ball5dy64+ball5vy64);	
				mgv.ball5X64=mgv.ball5X64+ball5dx64;
				mgv.ball5Y64=mgv.ball5Y64+ball5dy64;	
				
				}
				
				if(mgv.gold_cnt>=3){
				ball6vx64=ball6vx64+dx64*vfac*mgv.disDensityTmp/3;
				ball6vy64=ball6vy64+dy64*vfac*mgv.disDensityTmp/3;	
				
				ball6dx64=(int)(ball6dx64+ball6vx64);
				ball6dy64=(int)(ball6dy64+ball6vy64);	
				mgv.ball6X64=mgv.ball6X64+ball6dx64;
				mgv.ball6Y64=mgv.ball6Y64+ball6dy64;	
				}
				
				// Wraps the main ball: it is off the left edge once it sits a full ball width past
				// zero, and then jumps to the right edge, and the reverse. Velocity is cleared on
				// each wrap, so the ball reenters from rest.
				if ((mgv.ballX64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ballX64=mgv.getWidth();
					vx64=0;
					vy64=0;	
				} 
				else if ((mgv.ballX64) > (mgv.getWidth()) ) {
					mgv.ballX64=(int) (-mgv.ballSize64 * mgv.disDensity);
					vx64=0;
					vy64=0;	
				}

				// The vertical wrap is checked separately from the horizontal one, so a corner
				// exit can wrap both axes in the same tick.
				if ((mgv.ballY64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ballY64=mgv.getHeight();
					vx64=0;
					vy64=0;	
				} 
				else if ((mgv.ballY64) > (mgv.getHeight())) {
					mgv.ballY64=(int) (-mgv.ballSize64 * mgv.disDensity);
					vx64=0;
					vy64=0;	
				}	
				
				// Balls 2 to 6 wrap by the same rules as the main ball, but only while their
				// gold_cnt threshold is met; a ball that is not moving is never wrapped.
				if (mgv.gold_cnt >= 1) {
					if ((mgv.ball2X64) < (0.0f - mgv.ballSize64 * mgv.disDensity)) {
						mgv.ball2X64 = mgv.getWidth();
						ball2vx64 = 0;
						ball2vy64 = 0;
					} else if ((mgv.ball2X64) > (mgv.getWidth())) {
						mgv.ball2X64 = (int) (-mgv.ballSize64 * mgv.disDensity);
						ball2vx64 = 0;
						ball2vy64 = 0;
					}

					if ((mgv.ball2Y64) < (0.0f - mgv.ballSize64
							* mgv.disDensity)) {
						mgv.ball2Y64 = mgv.getHeight();
						ball2vx64 = ball2vy64 = 0;
					} else if ((mgv.ball2Y64) > (mgv.getHeight())) {
						mgv.ball2Y64 = (int) (-mgv.ballSize64
								* mgv.disDensity);
						ball2vx64 = ball2vy64 = 0;
					}
				}
				
				if(mgv.gold_cnt>=1){
				if ((mgv.ball3X64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball3X64=mgv.getWidth();
					ball3vx64=0;
					ball3vy64=0;	
				} 
				else if ((mgv.ball3X64) > (mgv.getWidth()) ) {
					mgv.ball3X64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball3vx64=0;
					ball3vy64=0;	
				}

				if ((mgv.ball3Y64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball3Y64=mgv.getHeight();
					ball3vx64=0;
					ball3vy64=0;	
				} 
				else if ((mgv.ball3Y64 ) > (mgv.getHeight())) {
					mgv.ball3Y64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball3vx64=0;
					ball3vy64=0;	
				}	
				}
				
				if(mgv.gold_cnt>=3){
				if ((mgv.ball4X64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball4X64=mgv.getWidth();
					ball4vx64=0;
					ball4vy64=0;	
				} 
				else if ((mgv.ball4X64) > (mgv.getWidth()) ) {
					mgv.ball4X64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball4vx64=0;
					ball4vy64=0;	
				}

				if ((mgv.ball4Y64 ) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball4Y64=mgv.getHeight();
					ball4vx64=0;
					ball4vy64=0;	
				} 
				else if ((mgv.ball4Y64) > (mgv.getHeight())) {
					mgv.ball4Y64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball4vx64=0;
					ball4vy64=0;	
				}	
				}
				
				if(mgv.gold_cnt>=3){
				if ((mgv.ball5X64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball5X64=mgv.getWidth();
					ball5vx64=0;
					ball5vy64=0;	
				} 
				else if ((mgv.ball5X64) > (mgv.getWidth())) {
					mgv.ball5X64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball5vx64=0;
					ball5vy64=0;	
				}

				if ((mgv.ball5Y64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball5Y64=mgv.getHeight();
					ball5vx64=0;
					ball5vy64=0;	
				} 
				else if ((mgv.ball5Y64) > (mgv.getHeight())) {
					mgv.ball5Y64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball5vx64=0;
					ball5vy64=0;	
				}	
				}
				
				if(mgv.gold_cnt>=3){
				if ((mgv.ball6X64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball6X64=mgv.getWidth();
					ball6vx64=0;
					ball6vy64=0;	
				} 
				else if ((mgv.ball6X64) > (mgv.getWidth()) ) {
					mgv.ball6X64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball6vx64=0;
					ball6vy64=0;	
				}

				if ((mgv.ball6Y64) < (0.0f-mgv.ballSize64 * mgv.disDensity)) {
					mgv.ball6Y64=mgv.getHeight();
					ball6vx64=0;
					ball6vy64=0;	
				} 
				else if ((mgv.ball6Y64) > (mgv.getHeight())) {
					mgv.ball6Y64=(int) (-mgv.ballSize64 * mgv.disDensity);
					ball6vx64=0;
					ball6vy64=0;	
				}	
				}

				//球碰洞(黑洞或金洞或红洞) 设置“球消失标志”
				double cx=mgv.ballX64+ mgv.ballSize64/2*mgv.disDensity;
				double cy=mgv.ballY64+ mgv.ballSize64/2*mgv.disDensity;

				
				
				// Centers are computed for every ball, including ones that are not moving yet; the
				// tests below decide whether each center is used.
				double cx2=mgv.ball2X64+ mgv.ballSize64/2*mgv.disDensity;
				double cy2=mgv.ball2Y64+ mgv.ballSize64/2*mgv.disDensity;

				double cx3=mgv.ball3X64+ mgv.ballSize64/2*mgv.disDensity;
				double cy3=mgv.ball3Y64+ mgv.ballSize64/2*mgv.disDensity;
				
				double cx4=mgv.ball4X64+ mgv.ballSize64/2*mgv.disDensity;
				double cy4=mgv.ball4Y64+ mgv.ballSize64/2*mgv.disDensity;
				
				double cx5=mgv.ball5X64+ mgv.ballSize64/2*mgv.disDensity;
				double cy5=mgv.ball5Y64+ mgv.ballSize64/2*mgv.disDensity;
				
				double cx6=mgv.ball6X64+ mgv.ballSize64/2*mgv.disDensity;
				double cy6=mgv.ball6Y64+ mgv.ballSize64/2*mgv.disDensity;

					//球碰球
					if(!mgv.pick_gold1_flag){
						if(mgv.gold_cnt>=1){
				// Two balls touch when their centers are no more than one scaled ball width apart.
				// This pair is skipped once either ball has scored, and the pair of the main ball
				// and ball 2 is never tested.
				if(!mgv.pick_gold2_flag&&Math.sqrt((cx2-cx3)*(cx2-cx3)+(cy2-cy3)*(cy2-cy3))<=mgv.ballSize64*mgv.disDensity){
					
					// The faster ball, compared by squared speed with ties going to ball 2, has
					// this tick's step undone so the two stop overlapping, and its center is
					// recomputed for the hole tests below.
					if(ball2vx64*ball2vx64+ball2vy64*ball2vy64>=ball3vx64*ball3vx64+ball3vy64*ball3vy64){
						mgv.ball2Y64=mgv.ball2Y64-ball2dy64;
						mgv.ball2X64=mgv.ball2X64-ball2dx64;
						cx2=mgv.ball2X64+ mgv.ballSize64/2*mgv.disDensity;
						cy2=mgv.ball2Y64+ mgv.ballSize64/2*mgv.disDensity;
					}else{
						mgv.ball3Y64=mgv.ball3Y64-ball3dy64;
						mgv.ball3X64=mgv.ball3X64-ball3dx64;
						cx3=mgv.ball3X64+ mgv.ballSize64/2*mgv.disDensity;
						cy3=mgv.ball3Y64+ mgv.ballSize64/2*mgv.disDensity;
					}
					
					// Both balls leave with the average velocity. For example, (2, 0) and (0, 0)
					// both become (1, 0).
					ball2vx64=(ball2vx64+ball3vx64)/2;
					ball2vy64=(ball2vy64+ball3vy64)/2;
					ball3vx64=ball2vx64;
					ball3vy64=ball2vy64;
				}
						}
					}

					// Balls 4 and 5, then balls 4 and 6, are checked in that order. The second
					// test uses ball 4's center and velocity as already changed by the first, so a
					// triple touch moves ball 4 twice.
					if(!mgv.pick_gold3_flag){
						if(mgv.gold_cnt>=3){
				if(!mgv.pick_gold4_flag&&Math.sqrt((cx4-cx5)*(cx4-cx5)+(cy4-cy5)*(cy4-cy5))<=mgv.ballSize64*mgv.disDensity){
					
					if(ball4vx64*ball4vx64+ball4vy64*ball4vy64>=ball5vx64*ball5vx64+ball5vy64*ball5vy64){
						mgv.ball4Y64=mgv.ball4Y64-ball4dy64;
						mgv.ball4X64=mgv.ball4X64-ball4dx64;
						cx4=mgv.ball4X64+ mgv.ballSize64/2*mgv.disDensity;
						cy4=mgv.ball4Y64+ mgv.ballSize64/2*mgv.disDensity;
					}else{
						mgv.ball5Y64=mgv.ball5Y64-ball5dy64;
						mgv.ball5X64=mgv.ball5X64-ball5dx64;
						cx5=mgv.ball5X64+ mgv.ballSize64/2*mgv.disDensity;
						cy5=mgv.ball5Y64+ mgv.ballSize64/2*mgv.disDensity;
					}
					
					ball4vx64=(ball4vx64+ball5vx64)/2;
					ball4vy64=(ball4vy64+ball5vy64)/2;
					ball5vx64=ball4vx64;
					ball5vy64=ball4vy64;
				}
						}
						if(mgv.gold_cnt>=3){
				if(!mgv.pick_gold5_flag&&Math.sqrt((cx4-cx6)*(cx4-cx6)+(cy4-cy6)*(cy4-cy6))<=mgv.ballSize64*mgv.disDensity){
					
					if(ball4vx64*ball4vx64+ball4vy64*ball4vy64>=ball6vx64*ball6vx64+ball6vy64*ball6vy64){
						mgv.ball4Y64=mgv.ball4Y64-ball4dy64;
						mgv.ball4X64=mgv.ball4X64-ball4dx64;
						cx4=mgv.ball4X64+ mgv.ballSize64/2*mgv.disDensity;
						cy4=mgv.ball4Y64+ mgv.ballSize64/2*mgv.disDensity;
					}else{
						mgv.ball6Y64=mgv.ball6Y64-ball6dy64;
						mgv.ball6X64=mgv.ball6X64-ball6dx64;
						cx6=mgv.ball6X64+ mgv.ballSize64/2*mgv.disDensity;
						cy6=mgv.ball6Y64+ mgv.ballSize64/2*mgv.disDensity;
					}
					
					ball4vx64=(ball4vx64+ball6vx64)/2;
					ball4vy64=(ball4vy64+ball6vy64)/2;
					ball6vx64=ball4vx64;
					ball6vy64=ball4vy64;
				}
						}
					}
					// The last pair, balls 5 and 6, sees any velocity that the 4–6 resolution
					// already copied into ball 6.
					if(!mgv.pick_gold4_flag){
						if(mgv.gold_cnt>=3){
				if(!mgv.pick_gold5_flag&&Math.sqrt((cx5-cx6)*(cx5-cx6)+(cy5-cy6)*(cy5-cy6))<=mgv.ballSize64*mgv.disDensity){
					
					if(ball5vx64*ball5vx64+ball5vy64*ball5vy64>=ball6vx64*ball6vx64+ball6vy64*ball6vy64){
						mgv.ball5Y64=mgv.ball5Y64-ball5dy64;
						mgv.ball5X64=mgv.ball5X64-ball5dx64;
						cx5=mgv.ball5X64+ mgv.ballSize64/2*mgv.disDensity;
						cy5=mgv.ball5Y64+ mgv.ballSize64/2*mgv.disDensity;
					}else{
						mgv.ball6Y64=mgv.ball6Y64-ball6dy64;
						mgv.ball6X64=mgv.ball6X64-ball6dx64;
						cx6=mgv.ball6X64+ mgv.ballSize64/2*mgv.disDensity;
						cy6=mgv.ball6Y64+ mgv.ballSize64/2*mgv.disDensity;
					}
					
					ball5vx64=(ball5vx64+ball6vx64)/2;
					ball5vy64=(ball5vy64+ball6vy64)/2;
					ball6vx64=ball5vx64;
					ball6vy64=ball5vy64;
				}
						}
					}
				//球碰洞
				if(!mgv.ball64Gone&&!mgv.pick_goldRed_flag && ((cx >= mgv.holeX64
						&& cx <= mgv.holeX64 + mgv.hole64W
						&& cy >= mgv.holeY64
						&& cy <= mgv.holeY64 + mgv.hole64H)
						||(cx >= mgv.holeX64Green
								&& cx <= mgv.holeX64Green + mgv.hole64W
								&& cy >= mgv.holeY64Green
								&& cy <= mgv.holeY64Green + mgv.hole64H
								)
								||((cx >= mgv.holeX64Blue
										&& cx <= mgv.holeX64Blue + mgv.hole64W
										&& cy >= mgv.holeY64Blue
										&& cy <= mgv.holeY64Blue + mgv.hole64H))
										||(cx >= mgv.holeX64Orange
												&& cx <= mgv.holeX64Orange + mgv.hole64W
												&& cy >= mgv.holeY64Orange
												&& cy <= mgv.holeY64Orange + mgv.hole64H)
						
						)) {//球碰洞

					// The main ball is lost if its center falls inside the base, green, blue or
					// orange hole rectangle; the red hole scores for it instead. This test only
					// runs while the red hole has not been scored.
					mgv.ball64Gone = true;

				}//球碰洞
				// Balls 2 to 6 are tested as one else-if chain, so at most one of them can set
				// ball64Gone in a tick. Each ball is tested only until its own pick flag is set,
				// and each loses in every hole except the one that scores for it; ball 2 scores in
				// the base hole.
				if(!mgv.ball64Gone&&!mgv.pick_gold1_flag&&mgv.gold_cnt>=1&&((cx2 >= mgv.holeX64Red
						&& cx2 <= mgv.holeX64Red + mgv.hole64W
						&& cy2 >= mgv.holeY64Red
						&& cy2 <= mgv.holeY64Red + mgv.hole64H)
						||(cx2 >= mgv.holeX64Green
								&& cx2 <= mgv.holeX64Green + mgv.hole64W
								&& cy2 >= mgv.holeY64Green
								&& cy2 <= mgv.holeY64Green + mgv.hole64H
								)
								||((cx2 >= mgv.holeX64Blue
										&& cx2 <= mgv.holeX64Blue + mgv.hole64W
										&& cy2 >= mgv.holeY64Blue
										&& cy2 <= mgv.holeY64Blue + mgv.hole64H))
										||(cx2 >= mgv.holeX64Orange
												&& cx2 <= mgv.holeX64Orange + mgv.hole64W
												&& cy2 >= mgv.holeY64Orange
												&& cy2 <= mgv.holeY64Orange + mgv.hole64H)
						
						)) {//球碰洞

					mgv.ball64Gone = true;

				}//球碰洞
				else if(!mgv.ball64Gone&&!mgv.pick_gold2_flag&&mgv.gold_cnt>=1&&((cx3 >= mgv.holeX64Red
						&& cx3 <= mgv.holeX64Red + mgv.hole64W
						&& cy3 >= mgv.holeY64Red
						&& cy3 <= mgv.holeY64Red + mgv.hole64H)
						||(cx3 >= mgv.holeX64Green
								&& cx3 <= mgv.holeX64Green + mgv.hole64W
								&& cy3 >= mgv.holeY64Green
								&& cy3 <= mgv.holeY64Green + mgv.hole64H
								)
								||((cx3 >= mgv.holeX64Blue
										&& cx3 <= mgv.holeX64Blue + mgv.hole64W
										&& cy3 >= mgv.holeY64Blue
										&& cy3 <= mgv.holeY64Blue + mgv.hole64H))
										||(cx3 >= mgv.holeX64
												&& cx3 <= mgv.holeX64 + mgv.hole64W
												&& cy3 >= mgv.holeY64
												&& cy3 <= mgv.holeY64 + mgv.hole64H)
						
						)) {//球碰洞

					// Ball 3 scores in the orange hole, so it is lost in the red, green, blue or
					// base hole.
					mgv.ball64Gone = true;

				}
				//球碰洞
				else if(!mgv.ball64Gone&&!mgv.pick_gold3_flag&&mgv.gold_cnt>=3&&((cx4 >= mgv.holeX64Red
						&& cx4 <= mgv.holeX64Red + mgv.hole64W
						&& cy4 >= mgv.holeY64Red
						&& cy4 <= mgv.holeY64Red + mgv.hole64H)
						||(cx4 >= mgv.holeX64
								&& cx4 <= mgv.holeX64 + mgv.hole64W
								&& cy4 >= mgv.holeY64
								&& cy4 <= mgv.holeY64 + mgv.hole64H)
								||((cx4 >= mgv.holeX64Blue
										&& cx4 <= mgv.holeX64Blue + mgv.hole64W
										&& cy4 >= mgv.holeY64Blue
										&& cy4 <= mgv.holeY64Blue + mgv.hole64H))
										||(cx4 >= mgv.holeX64Orange
												&& cx4 <= mgv.holeX64Orange + mgv.hole64W
												&& cy4 >= mgv.holeY64Orange
												&& cy4 <= mgv.holeY64Orange + mgv.hole64H)
						
						)) {//球碰洞

					// Ball 4 scores in the green hole, so it is lost in the red, base, blue or
					// orange hole.
					mgv.ball64Gone = true;

				}
				//球碰洞
				else if(!mgv.ball64Gone&&!mgv.pick_gold4_flag&&mgv.gold_cnt>=3&&((cx5 >= mgv.holeX64Red
						&& cx5 <= mgv.holeX64Red + mgv.hole64W
						&& cy5 >= mgv.holeY64Red
						&& cy5 <= mgv.holeY64Red + mgv.hole64H)
						||(cx5 >= mgv.holeX64
								&& cx5 <= mgv.holeX64 + mgv.hole64W
								&& cy5 >= mgv.holeY64
								&& cy5 <= mgv.holeY64 + mgv.hole64H)
								||((cx5 >= mgv.holeX64Green
										&& cx5 <= mgv.holeX64Green + mgv.hole64W
										&& cy5 >= mgv.holeY64Green
										&& cy5 <= mgv.holeY64Green + mgv.hole64H))
										||(cx5 >= mgv.holeX64Orange
												&& cx5 <= mgv.holeX64Orange + mgv.hole64W
												&& cy5 >= mgv.holeY64Orange
												&& cy5 <= mgv.holeY64Orange + mgv.hole64H)
						
						)) {//球碰洞

					// Ball 5 scores in the blue hole, so it is lost in the red, base, green or
					// orange hole.
					mgv.ball64Gone = true;

				}
				//球碰洞
				else if(!mgv.ball64Gone&&!mgv.pick_gold5_flag&&mgv.gold_cnt>=3&&((cx6 >= mgv.holeX64Red
						&& cx6 <= mgv.holeX64Red + mgv.hole64W
						&& cy6 >= mgv.holeY64Red
						&& cy6 <= mgv.holeY64Red + mgv.hole64H)
						||(cx6 >= mgv.holeX64Orange
								&& cx6 <= mgv.holeX64Orange + mgv.hole64W
								&& cy6 >= mgv.holeY64Orange
								&& cy6 <= mgv.holeY64Orange + mgv.hole64H)
								||((cx6 >= mgv.holeX64Green
										&& cx6 <= mgv.holeX64Green + mgv.hole64W
										&& cy6 >= mgv.holeY64Green
										&& cy6 <= mgv.holeY64Green + mgv.hole64H))
										||(cx6 >= mgv.holeX64Blue
												&& cx6 <= mgv.holeX64Blue + mgv.hole64W
												&& cy6 >= mgv.holeY64Blue
												&& cy6 <= mgv.holeY64Blue + mgv.hole64H)
						
						)) {//球碰洞

					// Ball 6 scores in the base hole, so it is lost in the red, orange, green or
					// blue hole.
					mgv.ball64Gone = true;

				}
				
				
				// Scoring is one else-if chain, so at most one ball scores per tick, and nothing
				// scores in a tick that set ball64Gone. A pick flag, once set, also drops that
				// ball from the collision and loss tests above, though its movement code still
				// runs.
				if(!mgv.ball64Gone&&!mgv.pick_goldRed_flag && cx >= mgv.holeX64Red
						&& cx <= mgv.holeX64Red + mgv.hole64W
						&& cy >= mgv.holeY64Red
						&& cy <= mgv.holeY64Red + mgv.hole64H
						) {//球碰红洞
					
					// The main ball scores in the red hole; its flag blocks a second score and
					// stops its own loss test.
					mgv.pick_goldRed_flag=true;
					mgv.gold_cnt=mgv.gold_cnt+1;
					
					playingThreadSPL(R.raw.coin03,50);
					
					// Reaching max_gold_cnt marks the level passed and plays a second sound after
					// the coin sound.
					if (mgv.gold_cnt>=mgv.max_gold_cnt){						
						mgv.pass_flag=true;
						playingThreadSPL(R.raw.powerup08,50);
					}
					
					// Ball 2 starts its motion from rest once gold_cnt unlocks it, instead of
					// carrying velocity gathered earlier.
					ball2vx64=ball2vy64=0;
				}//球碰红洞
				else if(!mgv.ball64Gone&&!mgv.pick_gold1_flag&&cx2 >= mgv.holeX64
						&& cx2 <= mgv.holeX64 + mgv.hole64W
						&& cy2 >= mgv.holeY64
						&& cy2 <= mgv.holeY64 + mgv.hole64H
						) {//球碰洞
					
					// Ball 2 scores in the base hole, and ball 3's velocity is cleared so it moves
					// on from rest.
					mgv.pick_gold1_flag=true;
					mgv.gold_cnt=mgv.gold_cnt+1;
					
					playingThreadSPL(R.raw.coin03,50);
					
					if (mgv.gold_cnt>=mgv.max_gold_cnt){						
						mgv.pass_flag=true;
						playingThreadSPL(R.raw.powerup08,50);
					}
					
					ball3vx64=ball3vy64=0;
				}//球碰洞
				else if(!mgv.ball64Gone&&!mgv.pick_gold2_flag&&cx3 >= mgv.holeX64Orange
						&& cx3 <= mgv.holeX64Orange + mgv.hole64W
						&& cy3 >= mgv.holeY64Orange
						&& cy3 <= mgv.holeY64Orange + mgv.hole64H
						) {//球碰橙洞

					// Ball 3 scores in the orange hole, and ball 4 is reset to rest.
					mgv.gold_cnt=mgv.gold_cnt+1;
					mgv.pick_gold2_flag=true;
					playingThreadSPL(R.raw.coin03,50);
					if (mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag=true;
						playingThreadSPL(R.raw.powerup08,50);
					}
					
					ball4vx64=ball4vy64=0;
				}
				else if(!mgv.ball64Gone&&!mgv.pick_gold3_flag&&cx4 >= mgv.holeX64Green
						&& cx4 <= mgv.holeX64Green + mgv.hole64W
						&& cy4 >= mgv.holeY64Green
						&& cy4 <= mgv.holeY64Green + mgv.hole64H
						) {//球碰落绿洞
					// Ball 4 scores in the green hole, and ball 5 is reset to rest.
					mgv.gold_cnt=mgv.gold_cnt+1;
					mgv.pick_gold3_flag=true;
					playingThreadSPL(R.raw.coin03,50);
					if (mgv.gold_cnt>=mgv.max_gold_cnt){						
						mgv.pass_flag=true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				
					ball5vx64=ball5vy64=0;
					}
				else if(!mgv.ball64Gone&&!mgv.pick_gold4_flag&&cx5 >= mgv.holeX64Blue
						&& cx5 <= mgv.holeX64Blue + mgv.hole64W
						&& cy5 >= mgv.holeY64Blue
						&& cy5 <= mgv.holeY64Blue + mgv.hole64H
						) {//球碰蓝洞
					// Ball 5 scores in the blue hole, and ball 6 is reset to rest.
					mgv.gold_cnt=mgv.gold_cnt+1;
					mgv.pick_gold4_flag=true;
					playingThreadSPL(R.raw.coin03,50);
					if (mgv.gold_cnt>=mgv.max_gold_cnt){						
						mgv.pass_flag=true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				
					ball6vx64=ball6vy64=0;
					}
				else if(!mgv.ball64Gone&&!mgv.pick_gold5_flag&&cx6 >= mgv.holeX64
						&& cx6 <= mgv.holeX64 + mgv.hole64W
						&& cy6 >= mgv.holeY64
						&& cy6 <= mgv.holeY64 + mgv.hole64H
						) {//球碰洞

					// Ball 6 scores in the base hole; no further ball follows it in the chain, so
					// no velocity is reset.
					mgv.gold_cnt=mgv.gold_cnt+1;
					mgv.pick_gold5_flag=true;
					playingThreadSPL(R.raw.coin03,50);
					if (mgv.gold_cnt>=mgv.max_gold_cnt){						
						mgv.pass_flag=true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				
					
				}
				else if (mgv.ball64Gone) {
						// Plays in the tick where ball64Gone was set; later ticks skip the whole
						// body while it stays true, so the sound plays once.
						playingThreadSPL(R.raw.falling2,50);

					}
				
				try {
					// A 4 ms pause caps the loop at about 250 ticks a second. Hole motion and
					// per-tick velocity gain therefore depend on this rate.
					Thread.sleep(4);
				} catch (Exception e) {
					// An interrupt only cuts one sleep short; the loop keeps running until flag is
					// cleared.
					e.printStackTrace();
				}
			}
		}
	}

}
