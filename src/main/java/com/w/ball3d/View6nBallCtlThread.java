/*
 * Moves seven balls and scores pickups in a loop of ticks. Ball 1 uses vx64/vy64, and all seven
 * positions live in the shared GameView6n. Each tick adds the view's dx64/dy64 input to every
 * ball's velocity, moves every ball, and wraps any ball that leaves the view to the opposite side.
 * It then settles overlapping pairs and tests ball centres against the rectangle hr[1]: ball 1
 * landing there ends all motion, while another ball landing there adds to gold_cnt and may set
 * pass_flag. Sounds play on their own short threads, and each tick ends with a 4 ms sleep.
 */
package com.w.ball3d;

/**
 * The thread holds the seven velocities itself, while every position, size, flag and counter it
 * touches is a field of mgv, so mgv must be fully set up before start() is called.
 */
public class View6nBallCtlThread extends Thread {
	ball3DActivity activity;
	/**
	 * Loop condition of run(), tested once per tick; volatile so that clearing it from another
	 * thread is seen and the loop stops after the tick in progress.
	 */
	volatile boolean flag=true;
	/**
	 * Velocity of ball 1 in pixels per tick, carried from tick to tick; it only grows with input
	 * and is reset by a wrap, by entering hr[1], or by being averaged in a collision.
	 */
	double vx64=0,vy64=0;
	/**
	 * Velocities of balls 2 to 7, kept by the same rules as ball 1's; each ball N is paired with
	 * pick_gold(N-1)_flag, for example ball2 with pick_gold1_flag and ball7 with pick_gold6_flag.
	 */
	double ball2vx64=0,ball2vy64=0;
	double ball3vx64=0,ball3vy64=0;
	double ball4vx64=0,ball4vy64=0;
	double ball5vx64=0,ball5vy64=0;
	double ball6vx64=0,ball6vy64=0;
	double ball7vx64=0,ball7vy64=0;
	boolean inR=false;
	boolean vCollision=false;
	
	/**
	 * Written only in the tick ball 1 reaches hr[1], where intoHole84 becomes true and the three
	 * intoHole64 flags become false; run() never reads them back.
	 */
	boolean intoHole64=false;
	boolean intoHole64_2=false;
	boolean intoHole64_3=false;
	boolean intoHole84=false;
	/**
	 * Shared state for the whole loop: input step, positions, sizes, density, view size, hr,
	 * pickup flags and counters.
	 */
	GameView6n mgv;

	/**
	 * Built once from the view's activity and shared by every sound thread that playingThreadSPL
	 * starts.
	 */
	private SoundPoolPlayerRec sound;
	/**
	 * mgv.activity must already be set here, because the sound player is created from it before
	 * the thread runs.
	 */
	public View6nBallCtlThread(GameView6n mgv){
		this.mgv=mgv;
		sound = new SoundPoolPlayerRec(mgv.activity);
	}
	
	/**
	 * Each call starts a separate thread that plays rawWavID once through the shared player, so
	 * run() goes on at once and the 4 ms tick never waits on audio.
	 */
	public void playingThreadSPL(final int rawWavID, long wavDelay){
		Thread th = new Thread(){  
			public void run() {
				sound.playShortResource(rawWavID);				
			}
		};
		th.start();
	}
	
	/**
	 * One pass of the while loop is one tick; every ball moves before any overlap is settled, and
	 * overlaps are settled before the hole test, so pickup uses corrected centres.
	 */
	@Override
	public void run(){
		while(flag){
			// While the view is stopped the whole tick is skipped, so velocities stay frozen and
			// resume unchanged when stop_flag clears.
			if(mgv.stop_flag){
				continue;
			}
		// Once ball 1 has gone into hr[1] nothing moves any more; the falling sound was played at
		// the end of the tick that set this flag.
		if(mgv.ball64Gone) continue;
		// Every ball takes the same step from the view; the locals are reloaded each tick, so the
		// input acts as a push per tick, and each ball's own step is kept so a collision can undo
		// it.
		int  dx64=mgv.dx64,dy64=mgv.dy64;
		int ball2dx64=mgv.dx64,ball2dy64=mgv.dy64;
		int ball3dx64=mgv.dx64,ball3dy64=mgv.dy64;
		int ball4dx64=mgv.dx64,ball4dy64=mgv.dy64;
		int ball5dx64=mgv.dx64,ball5dy64=mgv.dy64;
		int ball6dx64=mgv.dx64,ball6dy64=mgv.dy64;
		int ball7dx64=mgv.dx64,ball7dy64=mgv.dy64;
			
		
		// Input is scaled into acceleration. Example: dx64 = 10 and disDensityTmp = 3 add
		// 10*0.01*3/3 = 0.1 to each x velocity per tick, so after 10 ticks of that input vx64 is
		// 1.0.
		float vfac=0.01f;
		
		
		// All seven balls get the same acceleration; they drift apart only through wraps,
		// collisions and hole resets that clear or average single velocities.
		vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		ball2vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		ball2vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		ball3vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		ball3vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		ball4vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		ball4vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		ball5vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		ball5vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		ball6vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		ball6vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		ball7vx64+=(dx64*vfac*mgv.disDensityTmp/3);
		ball7vy64+=(dy64*vfac*mgv.disDensityTmp/3);
		
		// int += double narrows back to int and drops the fraction. Carrying on the example, dx64
		// = 10 with vx64 = 0.5 gives 10, while with vx64 = 1.0 it gives 11.
		dx64+= vx64;
		dy64+= vy64;	
		
		
		
		// The position is moved first; the wrap and overlap tests below both work on the new
		// position.
		mgv.ballX64 = mgv.ballX64+dx64;
		mgv.ballY64 = mgv.ballY64+dy64;
		 
		ball2dx64+= ball2vx64;
		ball2dy64+= ball2vy64;
		
		mgv.ball2X64 = mgv.ball2X64+ball2dx64;
		mgv.ball2Y64 = mgv.ball2Y64+ball2dy64;
		
		ball3dx64+= ball3vx64;
		ball3dy64+= ball3vy64;
		
		mgv.ball3X64 = mgv.ball3X64+ball3dx64;
		mgv.ball3Y64 = mgv.ball3Y64+ball3dy64;
		
		ball4dx64+= ball4vx64;
		ball4dy64+= ball4vy64;
		
		mgv.ball4X64 = mgv.ball4X64+ball4dx64;
		mgv.ball4Y64 = mgv.ball4Y64+ball4dy64;
		
		ball5dx64+= ball5vx64;
		ball5dy64+= ball5vy64;
		
		mgv.ball5X64 = mgv.ball5X64+ball5dx64;
		mgv.ball5Y64 = mgv.ball5Y64+ball5dy64;
		
		ball6dx64+= ball6vx64;
		ball6dy64+= ball6vy64;
		
		mgv.ball6X64 = mgv.ball6X64+ball6dx64;
		mgv.ball6Y64 = mgv.ball6Y64+ball6dy64;
		
		// Ball 7 moves last; the order of these moves does not matter, since none of them reads
		// another ball.
		ball7dx64+= ball7vx64;
		ball7dy64+= ball7vy64;
		
		mgv.ball7X64 = mgv.ball7X64+ball7dx64;
		mgv.ball7Y64 = mgv.ball7Y64+ball7dy64;
		
		
		
		// Wrap rule: a ball more than two sizes past the left edge reappears one size past the
		// right edge, and the reverse, with that velocity part set to zero. Example: ballSize64 =
		// 20, disDensity = 2, width 480: below -80 jumps to 520, above 520 jumps to -80, and each
		// landing point sits exactly on the other bound, so it does not wrap straight back.
		if(mgv.ballX64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ballX64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			vx64=0;
		}else
		if(mgv.ballX64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ballX64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			vx64=0;
		}
		
		// The vertical wrap mirrors the horizontal one using the view height; only vy64 is
		// cleared, so any horizontal motion carries on.
		if(mgv.ballY64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ballY64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			vy64=0;
		}else
		if(mgv.ballY64>(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ballY64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			vy64=0;
		}
		
		// Balls 2 to 7 wrap by the same rule, and all of them take their margins from ballSize64.
		if(mgv.ball2X64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball2X64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			ball2vx64=0;
		}else
		if(mgv.ball2X64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball2X64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball2vx64=0;
		}
		
		if(mgv.ball2Y64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball2Y64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			ball2vy64=0;
		}else
		if(mgv.ball2Y64>(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball2Y64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball2vy64=0;
		}
		
		
		
		
		if(mgv.ball3X64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball3X64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			ball3vx64=0;
		}else
		if(mgv.ball3X64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball3X64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball3vx64=0;
		}
		
		if(mgv.ball3Y64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball3Y64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			ball3vy64=0;
		}else
		if(mgv.ball3Y64>(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball3Y64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball3vy64=0;
		}
		
		
		if(mgv.ball4X64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball4X64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			ball4vx64=0;
		}else
		if(mgv.ball4X64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball4X64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball4vx64=0;
		}
		
		if(mgv.ball4Y64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball4Y64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			ball4vy64=0;
		}else
		if(mgv.ball4Y64>(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball4Y64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball4vy64=0;
		}
		
		
		if(mgv.ball5X64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball5X64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			ball5vx64=0;
		}else
		if(mgv.ball5X64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball5X64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball5vx64=0;
		}
		
		if(mgv.ball5Y64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball5Y64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			ball5vy64=0;
		}else
		if(mgv.ball5Y64>(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball5Y64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball5vy64=0;
		}
		
		
		
		if(mgv.ball6X64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball6X64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			ball6vx64=0;
		}else
		if(mgv.ball6X64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball6X64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball6vx64=0;
		}
		
		if(mgv.ball6Y64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball6Y64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			ball6vy64=0;
		}else
		if(mgv.ball6Y64>(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball6Y64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball6vy64=0;
		}
		
		
		if(mgv.ball7X64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball7X64=(int)(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity));
			ball7vx64=0;
		}else
		if(mgv.ball7X64>(mgv.getWidth()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball7X64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball7vx64=0;
		}
		
		// Last wrap; from here every ball lies within the margins, and any velocity cleared by a
		// wrap stays zero until input pushes it again.
		if(mgv.ball7Y64<0-(mgv.ballSize64)*2*mgv.disDensity){
			mgv.ball7Y64=(int)(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity));
			ball7vy64=0;
		}else
		if(mgv.ball7Y64>(mgv.getHeight()+(mgv.ballSize64)*(mgv.disDensity))){
			mgv.ball7Y64=(int)(-1*(mgv.ballSize64)*2*mgv.disDensity);
			ball7vy64=0;
		}
		
		double cx,cy;
		double cx2,cy2;
		double cx3,cy3;
		double cx4,cy4;
		double cx5,cy5;
		double cx6,cy6;
		double cx7,cy7;
			
	     // A centre is the ball's top-left position plus half a size; both the overlap and hole
	     // tests use centres, not raw positions.
	     cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
		 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
	     cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
		 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
		 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
		 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
		 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
		 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
		 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
		 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
	     cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
		 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
		 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
		 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
		 
		 //判断球跟金币之间的碰撞
		if(!mgv.pick_gold1_flag){
		// Two balls overlap when their centres are within one size (ballSize64*disDensity), which
		// means touching for equal circles; ball 2 is only tested while pick_gold1_flag is false.
		if(Math.sqrt(((cx-cx2)*(cx-cx2)+(cy-cy2)*(cy-cy2)))<=mgv.ballSize64*mgv.disDensity){
			//较快的球退回上一步的位移
			if((vx64*vx64+vy64*vy64)>=(ball2vx64*ball2vx64+ball2vy64*ball2vy64)){
				// Speeds are compared squared, and on a tie ball 1 is the one moved back; its
				// centre is recomputed at once so the later pair tests in this tick use the
				// reverted spot.
				mgv.ballY64=(mgv.ballY64-dy64);
				mgv.ballX64=(mgv.ballX64-dx64);
				cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
				cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball2Y64=(mgv.ball2Y64-ball2dy64);
				mgv.ball2X64=(mgv.ball2X64-ball2dx64);
				cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
				cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			//两球取平均速度，碰撞后同为一个方向。
			vx64=(vx64+ball2vx64)/2;
			vy64=(vy64+ball2vy64)/2;
			// Ball 2 copies the averaged value, so both leave with one velocity. Example: ball 1
			// at (3,4) and ball 2 at (1,0) give speed² 25 against 1, so ball 1 steps back and both
			// end at (2,2).
			ball2vx64=vx64;
			ball2vy64=vy64;
			}
		}
		
		// Tests run in a fixed order and each average is written back at once, so ball 1's
		// velocity entering this test may already be mixed with ball 2's from the test above.
		if(!mgv.pick_gold2_flag){
		if(Math.sqrt(((cx-cx3)*(cx-cx3)+(cy-cy3)*(cy-cy3)))<=mgv.ballSize64*mgv.disDensity){
			if((vx64*vx64+vy64*vy64)>=(ball3vx64*ball3vx64+ball3vy64*ball3vy64)){
				mgv.ballY64=(mgv.ballY64-dy64);
				mgv.ballX64=(mgv.ballX64-dx64);
				cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
				cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball3Y64=(mgv.ball3Y64-ball3dy64);
				mgv.ball3X64=(mgv.ball3X64-ball3dx64);
				cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
				cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			vx64=(vx64+ball3vx64)/2;
			vy64=(vy64+ball3vy64)/2;
			ball3vx64=vx64;
			ball3vy64=vy64;
			}
		}
		
		if(!mgv.pick_gold3_flag){
			if(Math.sqrt(((cx-cx4)*(cx-cx4)+(cy-cy4)*(cy-cy4)))<=mgv.ballSize64*mgv.disDensity){
				if((vx64*vx64+vy64*vy64)>=(ball4vx64*ball4vx64+ball4vy64*ball4vy64)){
					mgv.ballY64=(mgv.ballY64-dy64);
					mgv.ballX64=(mgv.ballX64-dx64);
					cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball4Y64=(mgv.ball4Y64-ball4dy64);
					mgv.ball4X64=(mgv.ball4X64-ball4dx64);
					cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
					cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				vx64=(vx64+ball4vx64)/2;
				vy64=(vy64+ball4vy64)/2;
				ball4vx64=vx64;
				ball4vy64=vy64;
				}
			}
		
		if(!mgv.pick_gold4_flag){
			if(Math.sqrt(((cx-cx5)*(cx-cx5)+(cy-cy5)*(cy-cy5)))<=mgv.ballSize64*mgv.disDensity){
				if((vx64*vx64+vy64*vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
					mgv.ballY64=(mgv.ballY64-dy64);
					mgv.ballX64=(mgv.ballX64-dx64);
					cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball5Y64=(mgv.ball5Y64-ball5dy64);
					mgv.ball5X64=(mgv.ball5X64-ball5dx64);
					cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
					cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				vx64=(vx64+ball5vx64)/2;
				vy64=(vy64+ball5vy64)/2;
				ball5vx64=vx64;
				ball5vy64=vy64;
				}
			}
		
		if(!mgv.pick_gold5_flag){
			if(Math.sqrt(((cx-cx6)*(cx-cx6)+(cy-cy6)*(cy-cy6)))<=mgv.ballSize64*mgv.disDensity){
				if((vx64*vx64+vy64*vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
					mgv.ballY64=(mgv.ballY64-dy64);
					mgv.ballX64=(mgv.ballX64-dx64);
					cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball6Y64=(mgv.ball6Y64-ball6dy64);
					mgv.ball6X64=(mgv.ball6X64-ball6dx64);
					cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				vx64=(vx64+ball6vx64)/2;
				vy64=(vy64+ball6vy64)/2;
				ball6vx64=vx64;
				ball6vy64=vy64;
				}
			}
		
		// Last of ball 1's pairs; after it, cx and cy hold ball 1's final centre for the hole
		// test.
		if(!mgv.pick_gold6_flag){
			if(Math.sqrt(((cx-cx7)*(cx-cx7)+(cy-cy7)*(cy-cy7)))<=mgv.ballSize64*mgv.disDensity){
				if((vx64*vx64+vy64*vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					mgv.ballY64=(mgv.ballY64-dy64);
					mgv.ballX64=(mgv.ballX64-dx64);
					cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball7Y64=(mgv.ball7Y64-ball7dy64);
					mgv.ball7X64=(mgv.ball7X64-ball7dx64);
					cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				vx64=(vx64+ball7vx64)/2;
				vy64=(vy64+ball7vy64)/2;
				ball7vx64=vx64;
				ball7vy64=vy64;
				}
			}
		
		// Pairs among balls 2 to 7 run only while both balls are unpicked; with ball 1's six pairs
		// this covers all 21 unordered pairs of seven balls, each tested once per tick.
		if(!mgv.pick_gold1_flag){
		if(!mgv.pick_gold2_flag){
		if(Math.sqrt(((cx2-cx3)*(cx2-cx3)+(cy2-cy3)*(cy2-cy3)))<=mgv.ballSize64*mgv.disDensity){
			if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball3vx64*ball3vx64+ball3vy64*ball3vy64)){
				mgv.ball2Y64=(mgv.ball2Y64-ball2dy64);
				mgv.ball2X64=(mgv.ball2X64-ball2dx64);
				cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
				cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball3Y64=(mgv.ball3Y64-ball3dy64);
				mgv.ball3X64=(mgv.ball3X64-ball3dx64);
				cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
				cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			// Example: ball 2 at (0,2) and ball 3 at (2,0) have equal speed², so ball 2, as the
			// first of the pair, steps back and both end at (1,1).
			ball2vx64=(ball2vx64+ball3vx64)/2;
			ball2vy64=(ball2vy64+ball3vy64)/2;
		    ball3vx64=ball2vx64;
			ball3vy64=ball2vy64;
			}
		}
		}
		
		if(!mgv.pick_gold1_flag){
		if(!mgv.pick_gold3_flag){
		if(Math.sqrt(((cx2-cx4)*(cx2-cx4)+(cy2-cy4)*(cy2-cy4)))<=mgv.ballSize64*mgv.disDensity){
			if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball4vx64*ball4vx64+ball4vy64*ball4vy64)){
				mgv.ball2Y64=(mgv.ball2Y64-ball2dy64);
				mgv.ball2X64=(mgv.ball2X64-ball2dx64);
				cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
				cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball4Y64=(mgv.ball4Y64-ball4dy64);
				mgv.ball4X64=(mgv.ball4X64-ball4dx64);
				cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
				cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			ball2vx64=(ball2vx64+ball4vx64)/2;
			ball2vy64=(ball2vy64+ball4vy64)/2;
		    ball4vx64=ball2vx64;
			ball4vy64=ball2vy64;
			}
		}
		}
		
		if(!mgv.pick_gold1_flag){
		if(!mgv.pick_gold4_flag){
		if(Math.sqrt(((cx2-cx5)*(cx2-cx5)+(cy2-cy5)*(cy2-cy5)))<=mgv.ballSize64*mgv.disDensity){
			if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
				mgv.ball2Y64=(mgv.ball2Y64-ball2dy64);
				mgv.ball2X64=(mgv.ball2X64-ball2dx64);
				cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
				cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball5Y64=(mgv.ball5Y64-ball5dy64);
				mgv.ball5X64=(mgv.ball5X64-ball5dx64);
				cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
				cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			ball2vx64=(ball2vx64+ball5vx64)/2;
			ball2vy64=(ball2vy64+ball5vy64)/2;
		    ball5vx64=ball2vx64;
			ball5vy64=ball2vy64;
			}
		}
		}
		
		if(!mgv.pick_gold1_flag){
		if(!mgv.pick_gold5_flag){
		if(Math.sqrt(((cx2-cx6)*(cx2-cx6)+(cy2-cy6)*(cy2-cy6)))<=mgv.ballSize64*mgv.disDensity){
			if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
				mgv.ball2Y64=(mgv.ball2Y64-ball2dy64);
				mgv.ball2X64=(mgv.ball2X64-ball2dx64);
				cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
				cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball6Y64=(mgv.ball6Y64-ball6dy64);
				mgv.ball6X64=(mgv.ball6X64-ball6dx64);
				cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
				cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			ball2vx64=(ball2vx64+ball6vx64)/2;
			ball2vy64=(ball2vy64+ball6vy64)/2;
		    ball6vx64=ball2vx64;
			ball6vy64=ball2vy64;
			}
		}
		}
		
		if(!mgv.pick_gold1_flag){
		if(!mgv.pick_gold6_flag){
		if(Math.sqrt(((cx2-cx7)*(cx2-cx7)+(cy2-cy7)*(cy2-cy7)))<=mgv.ballSize64*mgv.disDensity){
			if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
				mgv.ball2Y64=(mgv.ball2Y64-ball2dy64);
				mgv.ball2X64=(mgv.ball2X64-ball2dx64);
				cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
				cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball7Y64=(mgv.ball7Y64-ball7dy64);
				mgv.ball7X64=(mgv.ball7X64-ball7dx64);
				cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
				cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			ball2vx64=(ball2vx64+ball7vx64)/2;
			ball2vy64=(ball2vy64+ball7vy64)/2;
		    ball7vx64=ball2vx64;
			ball7vy64=ball2vy64;
			}
		}
		}
		
		// Ball 3's pairs begin here; its pair with ball 2 was settled above, and the
		// lower-numbered ball is again the one moved back on a tie.
		if(!mgv.pick_gold2_flag){
		if(!mgv.pick_gold3_flag){
		if(Math.sqrt(((cx3-cx4)*(cx3-cx4)+(cy3-cy4)*(cy3-cy4)))<=mgv.ballSize64*mgv.disDensity){
			if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball4vx64*ball4vx64+ball4vy64*ball4vy64)){
				mgv.ball3Y64=(mgv.ball3Y64-ball3dy64);
				mgv.ball3X64=(mgv.ball3X64-ball3dx64);
				cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
				cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball4Y64=(mgv.ball4Y64-ball4dy64);
				mgv.ball4X64=(mgv.ball4X64-ball4dx64);
				cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
				cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			ball3vx64=(ball3vx64+ball4vx64)/2;
			ball3vy64=(ball3vy64+ball4vy64)/2;
		    ball4vx64=ball3vx64;
			ball4vy64=ball3vy64;
			}
		}
		}
		
		if(!mgv.pick_gold2_flag){
		if(!mgv.pick_gold4_flag){
		if(Math.sqrt(((cx3-cx5)*(cx3-cx5)+(cy3-cy5)*(cy3-cy5)))<=mgv.ballSize64*mgv.disDensity){
			if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
				mgv.ball3Y64=(mgv.ball3Y64-ball3dy64);
				mgv.ball3X64=(mgv.ball3X64-ball3dx64);
				cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
				cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
			} else {
				mgv.ball5Y64=(mgv.ball5Y64-ball5dy64);
				mgv.ball5X64=(mgv.ball5X64-ball5dx64);
				cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
				cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
			}
			ball3vx64=(ball3vx64+ball5vx64)/2;
			ball3vy64=(ball3vy64+ball5vy64)/2;
		    ball5vx64=ball3vx64;
			ball5vy64=ball3vy64;
			}
		}
		}
		
		if(!mgv.pick_gold2_flag){
			if(!mgv.pick_gold5_flag){
			if(Math.sqrt(((cx3-cx6)*(cx3-cx6)+(cy3-cy6)*(cy3-cy6)))<=mgv.ballSize64*mgv.disDensity){
				if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
					mgv.ball3Y64=(mgv.ball3Y64-ball3dy64);
					mgv.ball3X64=(mgv.ball3X64-ball3dx64);
					cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
					cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball6Y64=(mgv.ball6Y64-ball6dy64);
					mgv.ball6X64=(mgv.ball6X64-ball6dx64);
					cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball3vx64=(ball3vx64+ball6vx64)/2;
				ball3vy64=(ball3vy64+ball6vy64)/2;
			    ball6vx64=ball3vx64;
				ball6vy64=ball3vy64;
				}
			}
			}
		
		if(!mgv.pick_gold2_flag){
			if(!mgv.pick_gold6_flag){
			if(Math.sqrt(((cx3-cx7)*(cx3-cx7)+(cy3-cy7)*(cy3-cy7)))<=mgv.ballSize64*mgv.disDensity){
				if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					mgv.ball3Y64=(mgv.ball3Y64-ball3dy64);
					mgv.ball3X64=(mgv.ball3X64-ball3dx64);
					cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
					cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball7Y64=(mgv.ball7Y64-ball7dy64);
					mgv.ball7X64=(mgv.ball7X64-ball7dx64);
					cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball3vx64=(ball3vx64+ball7vx64)/2;
				ball3vy64=(ball3vy64+ball7vy64)/2;
			    ball7vx64=ball3vx64;
				ball7vy64=ball3vy64;
				}
			}
			}
		
		if(!mgv.pick_gold3_flag){
			if(!mgv.pick_gold4_flag){
			if(Math.sqrt(((cx4-cx5)*(cx4-cx5)+(cy4-cy5)*(cy4-cy5)))<=mgv.ballSize64*mgv.disDensity){
				if((ball4vx64*ball4vx64+ball4vy64*ball4vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
					mgv.ball4Y64=(mgv.ball4Y64-ball4dy64);
					mgv.ball4X64=(mgv.ball4X64-ball4dx64);
					cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
					cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball5Y64=(mgv.ball5Y64-ball5dy64);
					mgv.ball5X64=(mgv.ball5X64-ball5dx64);
					cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
					cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball4vx64=(ball4vx64+ball5vx64)/2;
				ball4vy64=(ball4vy64+ball5vy64)/2;
			    ball5vx64=ball4vx64;
				ball5vy64=ball4vy64;
				}
			}
			}
		
		if(!mgv.pick_gold3_flag){
			if(!mgv.pick_gold5_flag){
			if(Math.sqrt(((cx4-cx6)*(cx4-cx6)+(cy4-cy6)*(cy4-cy6)))<=mgv.ballSize64*mgv.disDensity){
				if((ball4vx64*ball4vx64+ball4vy64*ball4vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
					mgv.ball4Y64=(mgv.ball4Y64-ball4dy64);
					mgv.ball4X64=(mgv.ball4X64-ball4dx64);
					cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
					cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball6Y64=(mgv.ball6Y64-ball6dy64);
					mgv.ball6X64=(mgv.ball6X64-ball6dx64);
					cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball4vx64=(ball4vx64+ball6vx64)/2;
				ball4vy64=(ball4vy64+ball6vy64)/2;
			    ball6vx64=ball4vx64;
				ball6vy64=ball4vy64;
				}
			}
			}
		
		if(!mgv.pick_gold3_flag){
			if(!mgv.pick_gold6_flag){
			if(Math.sqrt(((cx4-cx7)*(cx4-cx7)+(cy4-cy7)*(cy4-cy7)))<=mgv.ballSize64*mgv.disDensity){
				if((ball4vx64*ball4vx64+ball4vy64*ball4vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					mgv.ball4Y64=(mgv.ball4Y64-ball4dy64);
					mgv.ball4X64=(mgv.ball4X64-ball4dx64);
					cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
					cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball7Y64=(mgv.ball7Y64-ball7dy64);
					mgv.ball7X64=(mgv.ball7X64-ball7dx64);
					cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball4vx64=(ball4vx64+ball7vx64)/2;
				ball4vy64=(ball4vy64+ball7vy64)/2;
			    ball7vx64=ball4vx64;
				ball7vy64=ball4vy64;
				}
			}
			}
		
		// A ball moved back in an earlier pair this tick can be moved back again here, and each
		// time it loses only its own step for this tick.
		if(!mgv.pick_gold4_flag){
			if(!mgv.pick_gold5_flag){
			if(Math.sqrt(((cx5-cx6)*(cx5-cx6)+(cy5-cy6)*(cy5-cy6)))<=mgv.ballSize64*mgv.disDensity){
				if((ball5vx64*ball5vx64+ball5vy64*ball5vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
					mgv.ball5Y64=(mgv.ball5Y64-ball5dy64);
					mgv.ball5X64=(mgv.ball5X64-ball5dx64);
					cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
					cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball6Y64=(mgv.ball6Y64-ball6dy64);
					mgv.ball6X64=(mgv.ball6X64-ball6dx64);
					cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball5vx64=(ball5vx64+ball6vx64)/2;
				ball5vy64=(ball5vy64+ball6vy64)/2;
			    ball6vx64=ball5vx64;
				ball6vy64=ball5vy64;
				}
			}
			}
		
		if(!mgv.pick_gold4_flag){
			if(!mgv.pick_gold6_flag){
			if(Math.sqrt(((cx5-cx7)*(cx5-cx7)+(cy5-cy7)*(cy5-cy7)))<=mgv.ballSize64*mgv.disDensity){
				if((ball5vx64*ball5vx64+ball5vy64*ball5vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					mgv.ball5Y64=(mgv.ball5Y64-ball5dy64);
					mgv.ball5X64=(mgv.ball5X64-ball5dx64);
					cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
					cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball7Y64=(mgv.ball7Y64-ball7dy64);
					mgv.ball7X64=(mgv.ball7X64-ball7dx64);
					cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball5vx64=(ball5vx64+ball7vx64)/2;
				ball5vy64=(ball5vy64+ball7vy64)/2;
			    ball7vx64=ball5vx64;
				ball7vy64=ball5vy64;
				}
			}
			}
		
		// Last pair; after it every centre is settled for the hole and pickup tests.
		if(!mgv.pick_gold5_flag){
			if(!mgv.pick_gold6_flag){
			if(Math.sqrt(((cx6-cx7)*(cx6-cx7)+(cy6-cy7)*(cy6-cy7)))<=mgv.ballSize64*mgv.disDensity){
				if((ball6vx64*ball6vx64+ball6vy64*ball6vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					mgv.ball6Y64=(mgv.ball6Y64-ball6dy64);
					mgv.ball6X64=(mgv.ball6X64-ball6dx64);
					cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
				} else {
					mgv.ball7Y64=(mgv.ball7Y64-ball7dy64);
					mgv.ball7X64=(mgv.ball7X64-ball7dx64);
					cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
				}
				ball6vx64=(ball6vx64+ball7vx64)/2;
				ball6vy64=(ball6vy64+ball7vy64)/2;
			    ball7vx64=ball6vx64;
				ball7vy64=ball6vy64;
				}
			}
			}
		
		// hr[1] is read as a rectangle, with [0] and [1] bounding x and [2] and [3] bounding y,
		// ends included. Example: hr[1] = {100,140,200,240} holds a centre at (120,210). Ball 1
		// landing in it sets ball64Gone, which stops all motion from the next tick on.
		if(cx>=mgv.hr[1][0]&&cx<=mgv.hr[1][1]&&cy>=mgv.hr[1][2]&&cy<=mgv.hr[1][3]){
			mgv.ball64Gone=true;
			vx64=0;
			vy64=0;
			intoHole84=true;
			intoHole64=false;
			intoHole64_2=false;
			intoHole64_3=false;
		}
		
		// The else-if chain counts at most one ball per tick; a second ball already inside is
		// counted on a later tick, as long as ball 1 has not fallen. The !ball64Gone test means
		// nothing is counted in the tick ball 1 falls in.
		if(!mgv.ball64Gone&&!mgv.pick_gold1_flag&&cx2>=mgv.hr[1][0]&&cx2<=mgv.hr[1][1]&&cy2>=mgv.hr[1][2]&&cy2<=mgv.hr[1][3]){
			// Setting the flag drops this ball from every overlap test and from this chain, so it
			// is counted only once.
			mgv.pick_gold1_flag=true;
			mgv.gold_cnt++;
			playingThreadSPL(R.raw.coin03,50);
			// The level is passed once the count reaches max_gold_cnt, and >= also covers a count
			// already past it. Example: with max_gold_cnt = 3, the third pickup sets pass_flag and
			// plays the second sound after the coin sound.
			if(mgv.gold_cnt>=mgv.max_gold_cnt){
				mgv.pass_flag=true;
				playingThreadSPL(R.raw.powerup08,50);
			}
		}else
		if(!mgv.ball64Gone&&!mgv.pick_gold2_flag&&cx3>=mgv.hr[1][0]&&cx3<=mgv.hr[1][1]&&cy3>=mgv.hr[1][2]&&cy3<=mgv.hr[1][3]){
			// Ball 3 follows the same steps; here the count is raised before the flag is set, with
			// the same result within this thread.
			mgv.gold_cnt++;
			mgv.pick_gold2_flag=true;
			playingThreadSPL(R.raw.coin03,50);
			if(mgv.gold_cnt>=mgv.max_gold_cnt){
				mgv.pass_flag=true;
				playingThreadSPL(R.raw.powerup08,50);
			}
		}else
		if(!mgv.ball64Gone&&!mgv.pick_gold3_flag&&cx4>=mgv.hr[1][0]&&cx4<=mgv.hr[1][1]&&cy4>=mgv.hr[1][2]&&cy4<=mgv.hr[1][3]){
			mgv.gold_cnt++;
			mgv.pick_gold3_flag=true;
			playingThreadSPL(R.raw.coin03,50);
			if(mgv.gold_cnt>=mgv.max_gold_cnt){
				mgv.pass_flag=true;
				playingThreadSPL(R.raw.powerup08,50);
			}
		}else
		if(!mgv.ball64Gone&&!mgv.pick_gold4_flag&&cx5>=mgv.hr[1][0]&&cx5<=mgv.hr[1][1]&&cy5>=mgv.hr[1][2]&&cy5<=mgv.hr[1][3]){
			mgv.gold_cnt++;
			mgv.pick_gold4_flag=true;
			playingThreadSPL(R.raw.coin03,50);
			if(mgv.gold_cnt>=mgv.max_gold_cnt){
				mgv.pass_flag=true;
				playingThreadSPL(R.raw.powerup08,50);
			}
		}else
		if(!mgv.ball64Gone&&!mgv.pick_gold5_flag&&cx6>=mgv.hr[1][0]&&cx6<=mgv.hr[1][1]&&cy6>=mgv.hr[1][2]&&cy6<=mgv.hr[1][3]){
			mgv.gold_cnt++;
			mgv.pick_gold5_flag=true;
			playingThreadSPL(R.raw.coin03,50);
			if(mgv.gold_cnt>=mgv.max_gold_cnt){
				mgv.pass_flag=true;
				playingThreadSPL(R.raw.powerup08,50);
			}
		}else
		if(!mgv.ball64Gone&&!mgv.pick_gold6_flag&&cx7>=mgv.hr[1][0]&&cx7<=mgv.hr[1][1]&&cy7>=mgv.hr[1][2]&&cy7<=mgv.hr[1][3]){
			mgv.gold_cnt++;
			mgv.pick_gold6_flag=true;
			playingThreadSPL(R.raw.coin03,50);
			if(mgv.gold_cnt>=mgv.max_gold_cnt){
				mgv.pass_flag=true;
				playingThreadSPL(R.raw.powerup08,50);
			}
		}else
		if(mgv.ball64Gone){
			// Reached only in the tick ball 1 fell in, because the next tick returns early at the
			// ball64Gone test, so the falling sound plays once.
			playingThreadSPL(R.raw.falling2,50);
		}
	
			try{
				// The 4 ms pause caps the loop at about 250 ticks a second; since velocities are
				// in pixels per tick, this pause together with vfac sets how fast the balls move.
				Thread.sleep(4); 
			}catch (Exception e){
				// An interrupt only prints its trace; the loop goes on and ends only when flag is
				// cleared.
				e.printStackTrace(); 
		     } 
	  }
	
		}
}
