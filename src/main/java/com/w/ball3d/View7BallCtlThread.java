/*
 * Runs a fixed-step simulation of seven balls on its own thread, reading shared input offsets and
 * writing positions, hole movement and score flags straight into the GameView7 it is given. Each
 * pass of run adds the input to every ball's velocity, moves the hole by its step value, moves
 * each ball and wraps it at the screen edges, then resolves touching pairs by backing the faster
 * ball out and giving both the mean velocity. It then tests ball centers against the hole
 * rectangle: the main ball entering ends play, while each of the other six entering counts once as
 * a coin and can set the pass flag. Sounds go through playingThreadSPL on short-lived threads, and
 * the loop paces itself with a 4 ms sleep until flag is cleared.
 */
package com.w.ball3d;

public class View7BallCtlThread extends Thread {
	/**
	 * Shared view state that this thread reads and writes in place: input offsets, every ball
	 * position, the hole rectangle and its step, the pick_gold flags, gold_cnt and the pass, stop
	 * and gone flags all live on this object, so the drawing side sees each change directly.
	 */
	GameView7 mgv;
	/**
	 * Cleared from another thread to end run; it is only checked at the top of the while loop, so
	 * the pass already in progress finishes first. Being volatile makes that write visible here
	 * without locking.
	 */
	volatile boolean flag=true;
	ball3DActivity activity;

	/**
	 * Velocity of the main ball in pixels per pass. It grows by the scaled input every pass and is
	 * changed only by edge wrapping (reset to 0 on that axis), collision averaging and falling
	 * into the hole (both axes set to 0).
	 */
	double vx64=0,vy64=0;
	/**
	 * Velocities of balls 2 to 7, kept by the same rules as vx64. Ball k is tied to
	 * pick_gold(k-1)_flag: once that flag is set the ball no longer collides or scores, though its
	 * velocity still grows and it still moves.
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
	 * Of these four flags the shown code only ever sets intoHole84 to true; when the main ball
	 * drops, the other three are forced to false in the same step.
	 */
	boolean intoHole64=false;
	boolean intoHole64_2=false;
	boolean intoHole64_3=false;
	boolean intoHole84=false;
	/**
	 * Built in the constructor from the view's activity and shared by every sound thread started
	 * through playingThreadSPL.
	 */
	private SoundPoolPlayerRec sound;
	
	/**
	 * mgv.activity is read here, so the view must already hold its activity when this thread
	 * object is created, not just when it is started.
	 */
	public View7BallCtlThread(GameView7 mgv) {
		this.mgv=mgv;
		this.sound = new SoundPoolPlayerRec(mgv.activity);
	}
	/**
	 * Plays one raw sound resource without blocking the simulation: each call starts a new Thread
	 * whose only job is to hand rawWavID to the shared player, so run can go on to its sleep and
	 * next pass right away.
	 */
	public void playingThreadSPL(final int rawWavID,long wavDelay) {
		Thread thread=new Thread(){

			@Override
			public void run() {

				// rawWavID is final so the anonymous thread can capture it; the player itself is
				// the field built in the constructor.
				sound.playShortResource(rawWavID);

			}

		};
		
		thread.start();
		
	}
	/**
	 * One pass of the loop is one simulation step, in a set order: input to velocity, hole
	 * movement, ball movement, edge wrapping, centers, pairwise collisions, then hole and scoring
	 * tests. Collisions depend on the wrapped positions, and scoring depends on the centers after
	 * collision step-backs, so reordering these blocks changes results.
	 */
	public void run(){
		// Per-step displacements for the main ball and balls 2 to 7. They are declared outside the
		// loop but overwritten from the view's input at the start of every pass, so a step's
		// displacement is never carried into the next one.
		int dx64=0;
		int dy64=0;
		int ball2dx64=0;
		int ball2dy64=0;
		int ball3dx64=0;
		int ball3dy64=0;
		int ball4dx64=0;
		int ball4dy64=0;
		int ball5dx64=0;
		int ball5dy64=0;
		int ball6dx64=0;
		int ball6dy64=0;
		int ball7dx64=0;
		int ball7dy64=0;
		
		// The body does nothing once the inner guard fails, so after the game stops or the main
		// ball falls the thread stays alive until flag is cleared.
		while(flag){
			// Stopping the game or losing the main ball freezes every ball and the hole, because
			// all movement, collision and scoring code sits inside this guard.
			if(mgv.stop_flag==false && mgv.ball64Gone==false){
				// All seven balls start each step from the same input offsets, so they drift
				// together and differ only through their own velocities, which wrapping and
				// collisions change.
				dx64=mgv.dx64;
				dy64=mgv.dy64;
				ball2dx64=mgv.dx64;
				ball2dy64=mgv.dy64;
				ball3dx64=mgv.dx64;
				ball3dy64=mgv.dy64;
				ball4dx64=mgv.dx64;
				ball4dy64=mgv.dy64;
				ball5dx64=mgv.dx64;
				ball5dy64=mgv.dy64;
				ball6dx64=mgv.dx64;
				ball6dy64=mgv.dy64;
				ball7dx64=mgv.dx64;
				ball7dy64=mgv.dy64;	
			
				// The input is scaled into a velocity change each pass. Example: dx64 = 3 and
				// disDensityTmp = 2 give 3 * 0.01 * 2 / 3 = 0.02 added to vx64 per pass; after 100
				// passes with steady input vx64 is 2.0. The factor is computed in float and then
				// widened into the double sum.
				vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;
				ball2vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				ball2vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;
				ball3vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				ball3vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;
				ball4vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				ball4vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;
				ball5vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				ball5vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;
				ball6vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				ball6vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;
				ball7vx64+=dx64*0.01f*mgv.disDensityTmp/3.0f;
				ball7vy64+=dy64*0.01f*mgv.disDensityTmp/3.0f;

	            //球洞 往左往右 移動--start
	            mgv.holeX84=mgv.holeX84+mgv.holeX84_step_value;
	            
	            // The hole bounces between two bounds by flipping the sign of its step. Example:
	            // maxWidthPixels = 1080 and hole84W = 100 give a right turn point at 1080 - 150 =
	            // 930 and a left one at 100 / 2 = 50, so holeX84 walks between 50 and 930.
	            if(mgv.holeX84 >= (mgv.maxWidthPixels-mgv.hole84W*1.5)){
	            	mgv.holeX84_step_value=-1;
	            }
	            // This test runs after the right-bound test, so it is the one that decides the
	            // step if both bounds could hold on a very narrow screen.
	            if(mgv.holeX84 <= (mgv.hole84W/2)){
	            	mgv.holeX84_step_value=1;
	            }
	          //球洞 往左往右 移動--end
	            
				dx64=(int)(dx64+vx64);
				dy64=(int)(dy64+vy64);
	            // Positions are whole pixels; the fraction lost in the cast above is not kept,
	            // only the velocity carries it forward to later steps.
	            mgv.ballX64=mgv.ballX64+dx64;
	            mgv.ballY64=mgv.ballY64+dy64;
	            
	            // Balls 2 to 7 follow the same rule with their own velocity and their own
	            // displacement, which the collision code later subtracts to back a ball out.
	            ball2dx64=(int)(ball2dx64+ball2vx64);
				ball2dy64=(int)(ball2dy64+ball2vy64);
	            mgv.ball2X64=mgv.ball2X64+ball2dx64;
	            mgv.ball2Y64=mgv.ball2Y64+ball2dy64;
	            
	            ball3dx64=(int)(ball3dx64+ball3vx64);
				ball3dy64=(int)(ball3dy64+ball3vy64);
	            mgv.ball3X64=mgv.ball3X64+ball3dx64;
	            mgv.ball3Y64=mgv.ball3Y64+ball3dy64;
	            
	            ball4dx64=(int)(ball4dx64+ball4vx64);
				ball4dy64=(int)(ball4dy64+ball4vy64);
	            mgv.ball4X64=mgv.ball4X64+ball4dx64;
	            mgv.ball4Y64=mgv.ball4Y64+ball4dy64;
	            
	            ball5dx64=(int)(ball5dx64+ball5vx64);
				ball5dy64=(int)(ball5dy64+ball5vy64);
	            mgv.ball5X64=mgv.ball5X64+ball5dx64;
	            mgv.ball5Y64=mgv.ball5Y64+ball5dy64;
	            
	            ball6dx64=(int)(ball6dx64+ball6vx64);
				ball6dy64=(int)(ball6dy64+ball6vy64);
	            mgv.ball6X64=mgv.ball6X64+ball6dx64;
	            mgv.ball6Y64=mgv.ball6Y64+ball6dy64;
				
	            ball7dx64=(int)(ball7dx64+ball7vx64);
				ball7dy64=(int)(ball7dy64+ball7vy64);
	            mgv.ball7X64=mgv.ball7X64+ball7dx64;
	            mgv.ball7Y64=mgv.ball7Y64+ball7dy64;
	            
	            //球６４Ｘ方向是否碰牆--left
	            if(mgv.ballX64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
	            	mgv.ballX64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
	            	// The velocity on the wrapped axis restarts from 0 so the ball does not come
	            	// back in at the speed it left; the input offset still moves it next step.
	            	vx64=0;
	            }else if(mgv.ballX64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity)){
	            	mgv.ballX64=(int)(-mgv.ballSize64*mgv.disDensity*2);
	            	vx64=0;
	            }
	            
	          //球６４Y方向是否碰牆--left
	            if(mgv.ballY64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
	            	mgv.ballY64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
	            	vy64=0;
	            }else if(mgv.ballY64>(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
	            	mgv.ballY64=(int)(-mgv.ballSize64*mgv.disDensity*2);
	            	vy64=0;
	            }
	            //球２Ｘ方向是否碰牆--left
	            if(mgv.ball2X64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
	            	mgv.ball2X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
	            	ball2vx64=0;
	            }else if(mgv.ball2X64>mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
	            	mgv.ball2X64=(int)(-mgv.ballSize64*mgv.disDensity*2);
	            	ball2vx64=0;
	            }
	            
	          //球２Y方向是否碰牆--left
	            if(mgv.ball2Y64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
	            	mgv.ball2Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
	            	ball2vy64=0;
	            }else if(mgv.ball2Y64>mgv.getHeight()+mgv.ballSize64*mgv.disDensity){
	            	mgv.ball2Y64=(int)(-mgv.ballSize64*mgv.disDensity*2);
	            	ball2vy64=0;
	            }
	            
		        //球３Ｘ方向是否碰牆--left
		        if(mgv.ball3X64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball3X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		            	ball3vx64=0;
		            }else if(mgv.ball3X64>mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
		            	mgv.ball3X64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball3vx64=0;
		            }
		            
		          //球３Y方向是否碰牆--left
		         if(mgv.ball3Y64<((0.0f-mgv.ballSize64*mgv.disDensity*2))){
		            	mgv.ball3Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		            	ball3vy64=0;
		            }else if(mgv.ball3Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball3Y64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball3vy64=0;
		            }
		         
		           //球４Ｘ方向是否碰牆--left
		         if(mgv.ball4X64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball4X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		            	ball4vx64=0;
		            }else if(mgv.ball4X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball4X64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball4vx64=0;
		            }
		            
		          //球４Y方向是否碰牆--left
		          if(mgv.ball4Y64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball4Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		            	ball4vy64=0;
		            }else if(mgv.ball4Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball4Y64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball4vy64=0;
		            }
		            
		            
		          //球５Ｘ方向是否碰牆--left
		           if(mgv.ball5X64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball5X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		            	ball5vx64=0;
		            }else if(mgv.ball5X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball5X64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball5vx64=0;
		            }
		            
		         //球５Y方向是否碰牆--left
		          if(mgv.ball5Y64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball5Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		            	ball5vy64=0;
		            }else if(mgv.ball5Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball5Y64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball5vy64=0;
		            }
		            
		         //球６Ｘ方向是否碰牆--left
		          if(mgv.ball6X64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball6X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		            	ball6vx64=0;
		            }else if(mgv.ball6X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball6X64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball6vx64=0;
		            }
		            
		         //球６Y方向是否碰牆--left
		          if(mgv.ball6Y64<((0.0f-mgv.ballSize64*mgv.disDensity*2))){
		            	mgv.ball6Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		            	ball6vy64=0;
		            }else if(mgv.ball6Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball6Y64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball6vy64=0;
		            }
		            
		           //球７Ｘ方向是否碰牆--left
		          if(mgv.ball7X64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball7X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		            	ball7vx64=0;
		            }else if(mgv.ball7X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball7X64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball7vx64=0;
		            }
		            
		          //球７Y方向是否碰牆--left
		           if(mgv.ball7Y64<(0.0f-mgv.ballSize64*mgv.disDensity*2)){
		            	mgv.ball7Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		            	ball7vy64=0;
		            }else if(mgv.ball7Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
		            	mgv.ball7Y64=(int)(-mgv.ballSize64*mgv.disDensity*2);
		            	ball7vy64=0;
		            }
		            
    		          // Centers are the top-left position plus half the ball size scaled by
    		          // density, and are taken after wrapping. They are locals, so each collision
    		          // block that moves a ball must refresh the matching center for the later
    		          // pair tests and the hole test to see it.
    		          double cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
    		          
    		          double cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);

    		          double cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
    		          
    		          double cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);

    		          double cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);	
    		          
    		          double cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);	
    		          
    		          double cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
    		          double cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);	
    		          
			        
			          //兩球相碰 球洞物件 測試 --start
			          if(mgv.pick_gold1_flag==false && Math.sqrt((cx-cx2)*(cx-cx2)+(cy-cy2)*(cy-cy2))<=(mgv.ballSize64*mgv.disDensity)){
			        	  // Squared speeds are compared, so no square root is needed; on a tie the
			        	  // main ball is the one moved back.
			        	  if((vx64*vx64+vy64*vy64)>=(ball2vx64*ball2vx64+ball2vy64*ball2vy64)){
					        	 // Subtracting this step's displacement undoes the faster ball's
					        	 // move for this step; if the ball wrapped this step, the
					        	 // subtraction starts from its wrapped position.
					        	 mgv.ballY64=mgv.ballY64-dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ballX64=mgv.ballX64-dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					        	 // The refreshed center feeds the remaining pair tests and the
					        	 // hole test in this same pass.
					        	 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }else{
					    		 mgv.ball2Y64=mgv.ball2Y64-ball2dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ball2X64=mgv.ball2X64-ball2dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        vx64=(vx64+ball2vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            vy64=(vy64+ball2vy64)/2.0;
				            
				            // Copying the already averaged main-ball values is what makes both
				            // balls equal; the averaging lines must come first.
				            ball2vx64=vx64;
				            ball2vy64=vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
			          
			          // Pair tests run one after another, so this one already sees the main ball's
			          // velocity and center as changed by the ball 2 test; one fast ball touching
			          // several others can be backed out more than once in a single step.
			          if(mgv.pick_gold2_flag==false && Math.sqrt((cx-cx3)*(cx-cx3)+(cy-cy3)*(cy-cy3))<=(mgv.ballSize64*mgv.disDensity)){
			        	  if((vx64*vx64+vy64*vy64)>=(ball3vx64*ball3vx64+ball3vy64*ball3vy64)){
					        	 mgv.ballY64=mgv.ballY64-dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ballX64=mgv.ballX64-dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }else{
					    		 mgv.ball3Y64=mgv.ball3Y64-ball3dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ball3X64=mgv.ball3X64-ball3dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        vx64=(vx64+ball3vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            vy64=(vy64+ball3vy64)/2.0;
				            
				            ball3vx64=vx64;
				            ball3vy64=vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
			          
			          // Main ball against ball 4, gated by the third coin flag.
			          if(mgv.pick_gold3_flag==false && Math.sqrt((cx-cx4)*(cx-cx4)+(cy-cy4)*(cy-cy4))<=(mgv.ballSize64*mgv.disDensity)){
			        	  if((vx64*vx64+vy64*vy64)>=(ball4vx64*ball4vx64+ball4vy64*ball4vy64)){
					        	 mgv.ballY64=mgv.ballY64-dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ballX64=mgv.ballX64-dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }else{
					    		 mgv.ball4Y64=mgv.ball4Y64-ball4dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ball4X64=mgv.ball4X64-ball4dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        vx64=(vx64+ball4vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            vy64=(vy64+ball4vy64)/2.0;
				            
				            ball4vx64=vx64;
				            ball4vy64=vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
			          
			          // Main ball against ball 5, gated by the fourth coin flag.
			          if(mgv.pick_gold4_flag==false && Math.sqrt((cx-cx5)*(cx-cx5)+(cy-cy5)*(cy-cy5))<=(mgv.ballSize64*mgv.disDensity)){
			        	  if((vx64*vx64+vy64*vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
					        	 mgv.ballY64=mgv.ballY64-dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ballX64=mgv.ballX64-dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }else{
					    		 mgv.ball5Y64=mgv.ball5Y64-ball5dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ball5X64=mgv.ball5X64-ball5dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        vx64=(vx64+ball5vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            vy64=(vy64+ball5vy64)/2.0;
				            
				            ball5vx64=vx64;
				            ball5vy64=vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
			          
			          // Main ball against ball 6, gated by the fifth coin flag.
			          if(mgv.pick_gold5_flag==false && Math.sqrt((cx-cx6)*(cx-cx6)+(cy-cy6)*(cy-cy6))<=(mgv.ballSize64*mgv.disDensity)){
			        	  if((vx64*vx64+vy64*vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
					        	 mgv.ballY64=mgv.ballY64-dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ballX64=mgv.ballX64-dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }else{
					    		 mgv.ball6Y64=mgv.ball6Y64-ball6dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ball6X64=mgv.ball6X64-ball6dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        vx64=(vx64+ball6vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            vy64=(vy64+ball6vy64)/2.0;
				            
				            ball6vx64=vx64;
				            ball6vy64=vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
			          
			          // Main ball against ball 7, gated by the sixth coin flag; this ends the main
			          // ball's pairs.
			          if(mgv.pick_gold6_flag==false && Math.sqrt((cx-cx7)*(cx-cx7)+(cy-cy7)*(cy-cy7))<=(mgv.ballSize64*mgv.disDensity)){
			        	  if((vx64*vx64+vy64*vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					        	 mgv.ballY64=mgv.ballY64-dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ballX64=mgv.ballX64-dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx=mgv.ballX64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy=mgv.ballY64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }else{
					    		 mgv.ball7Y64=mgv.ball7Y64-ball7dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
					        	 mgv.ball7X64=mgv.ball7X64-ball7dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        vx64=(vx64+ball7vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            vy64=(vy64+ball7vy64)/2.0;
				            
				            ball7vx64=vx64;
				            ball7vy64=vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
			          
			          // Pairs that include ball 2 are all skipped once its coin is taken, so each
			          // inner test only checks the partner's flag.
			          if(mgv.pick_gold1_flag==false){
				          // Ball 2 against ball 3; the faster one by squared speed steps back, and
				          // ball 2 wins ties.
				          if(mgv.pick_gold2_flag==false && Math.sqrt((cx2-cx3)*(cx2-cx3)+(cy2-cy3)*(cy2-cy3))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball3vx64*ball3vx64+ball3vy64*ball3vy64)){
						        	 mgv.ball2Y64=mgv.ball2Y64-ball2dy64;
						        	 mgv.ball2X64=mgv.ball2X64-ball2dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
						    	 }else{
						    		 mgv.ball3Y64=mgv.ball3Y64-ball3dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball3X64=mgv.ball3X64-ball3dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball2vx64=(ball2vx64+ball3vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball2vy64=(ball2vy64+ball3vy64)/2.0;
					            
					            ball3vx64=ball2vx64;
					            ball3vy64=ball2vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 2 against ball 4.
				          if(mgv.pick_gold3_flag==false && Math.sqrt((cx2-cx4)*(cx2-cx4)+(cy2-cy4)*(cy2-cy4))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball4vx64*ball4vx64+ball4vy64*ball4vy64)){
						        	 mgv.ball2Y64=mgv.ball2Y64-ball2dy64;
						        	 mgv.ball2X64=mgv.ball2X64-ball2dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball4Y64=mgv.ball4Y64-ball4dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball4X64=mgv.ball4X64-ball4dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball2vx64=(ball2vx64+ball4vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball2vy64=(ball2vy64+ball4vy64)/2.0;
					            
					            ball4vx64=ball2vx64;
					            ball4vy64=ball2vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 2 against ball 5.
				          if(mgv.pick_gold4_flag==false && Math.sqrt((cx2-cx5)*(cx2-cx5)+(cy2-cy5)*(cy2-cy5))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
						        	 mgv.ball2Y64=mgv.ball2Y64-ball2dy64;
						        	 mgv.ball2X64=mgv.ball2X64-ball2dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball5Y64=mgv.ball5Y64-ball5dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball5X64=mgv.ball5X64-ball5dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball2vx64=(ball2vx64+ball5vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball2vy64=(ball2vy64+ball5vy64)/2.0;
					            
					            ball5vx64=ball2vx64;
					            ball5vy64=ball2vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 2 against ball 6.
				          if(mgv.pick_gold5_flag==false && Math.sqrt((cx2-cx6)*(cx2-cx6)+(cy2-cy6)*(cy2-cy6))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
						        	 mgv.ball2Y64=mgv.ball2Y64-ball2dy64;
						        	 mgv.ball2X64=mgv.ball2X64-ball2dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball6Y64=mgv.ball6Y64-ball6dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball6X64=mgv.ball6X64-ball6dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball2vx64=(ball2vx64+ball6vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball2vy64=(ball2vy64+ball6vy64)/2.0;
					            
					            ball6vx64=ball2vx64;
					            ball6vy64=ball2vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 2 against ball 7; after this every pair with ball 2 has been
				          // tested once this step.
				          if(mgv.pick_gold6_flag==false && Math.sqrt((cx2-cx7)*(cx2-cx7)+(cy2-cy7)*(cy2-cy7))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball2vx64*ball2vx64+ball2vy64*ball2vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
						        	 mgv.ball2Y64=mgv.ball2Y64-ball2dy64;
						        	 mgv.ball2X64=mgv.ball2X64-ball2dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx2=mgv.ball2X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy2=mgv.ball2Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }else{
						    		 mgv.ball7Y64=mgv.ball7Y64-ball7dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball7X64=mgv.ball7X64-ball7dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball2vx64=(ball2vx64+ball7vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball2vy64=(ball2vy64+ball7vy64)/2.0;
					            
					            ball7vx64=ball2vx64;
					            ball7vy64=ball2vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
			          }

			          // Pairs that include ball 3 with the balls above it, all skipped once ball
			          // 3's coin is taken.
			          if(mgv.pick_gold2_flag==false){
			        	  // Ball 3 against ball 4.
			        	  if(mgv.pick_gold3_flag==false && Math.sqrt((cx3-cx4)*(cx3-cx4)+(cy3-cy4)*(cy3-cy4))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball4vx64*ball4vx64+ball4vy64*ball4vy64)){
						        	 mgv.ball3Y64=mgv.ball3Y64-ball3dy64;
						        	 mgv.ball3X64=mgv.ball3X64-ball3dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball4Y64=mgv.ball4Y64-ball4dy64;
						        	 mgv.ball4X64=mgv.ball4X64-ball4dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball3vx64=(ball3vx64+ball4vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball3vy64=(ball3vy64+ball4vy64)/2.0;
					            
					            ball4vx64=ball3vx64;
					            ball4vy64=ball3vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 3 against ball 5.
				          if(mgv.pick_gold4_flag==false && Math.sqrt((cx3-cx5)*(cx3-cx5)+(cy3-cy5)*(cy3-cy5))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
						        	 mgv.ball3Y64=mgv.ball3Y64-ball3dy64;
						        	 mgv.ball3X64=mgv.ball3X64-ball3dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball5Y64=mgv.ball5Y64-ball5dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball5X64=mgv.ball5X64-ball5dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball3vx64=(ball3vx64+ball5vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball3vy64=(ball3vy64+ball5vy64)/2.0;
					            
					            ball5vx64=ball3vx64;
					            ball5vy64=ball3vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 3 against ball 6.
				          if(mgv.pick_gold5_flag==false && Math.sqrt((cx3-cx6)*(cx3-cx6)+(cy3-cy6)*(cy3-cy6))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
						        	 mgv.ball3Y64=mgv.ball3Y64-ball3dy64;
						        	 mgv.ball3X64=mgv.ball3X64-ball3dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball6Y64=mgv.ball6Y64-ball6dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball6X64=mgv.ball6X64-ball6dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball3vx64=(ball3vx64+ball6vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball3vy64=(ball3vy64+ball6vy64)/2.0;
					            
					            ball6vx64=ball3vx64;
					            ball6vy64=ball3vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 3 against ball 7.
				          if(mgv.pick_gold6_flag==false && Math.sqrt((cx3-cx7)*(cx3-cx7)+(cy3-cy7)*(cy3-cy7))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball3vx64*ball3vx64+ball3vy64*ball3vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
						        	 mgv.ball3Y64=mgv.ball3Y64-ball3dy64;
						        	 mgv.ball3X64=mgv.ball3X64-ball3dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx3=mgv.ball3X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy3=mgv.ball3Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }else{
						    		 mgv.ball7Y64=mgv.ball7Y64-ball7dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball7X64=mgv.ball7X64-ball7dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball3vx64=(ball3vx64+ball7vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball3vy64=(ball3vy64+ball7vy64)/2.0;
					            
					            ball7vx64=ball3vx64;
					            ball7vy64=ball3vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
			                    
			          }
			          
			          // Pairs that include ball 4 with balls 5 to 7.
			          if(mgv.pick_gold3_flag==false){
			        	  // Ball 4 against ball 5.
			        	  if(mgv.pick_gold4_flag==false && Math.sqrt((cx4-cx5)*(cx4-cx5)+(cy4-cy5)*(cy4-cy5))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball4vx64*ball4vx64+ball4vy64*ball4vy64)>=(ball5vx64*ball5vx64+ball5vy64*ball5vy64)){
						        	 mgv.ball4Y64=mgv.ball4Y64-ball4dy64;
						        	 mgv.ball4X64=mgv.ball4X64-ball4dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball5Y64=mgv.ball5Y64-ball5dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball5X64=mgv.ball5X64-ball5dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball4vx64=(ball4vx64+ball5vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball4vy64=(ball4vy64+ball5vy64)/2.0;
					            
					            ball5vx64=ball4vx64;
					            ball5vy64=ball4vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 4 against ball 6.
				          if(mgv.pick_gold5_flag==false && Math.sqrt((cx4-cx6)*(cx4-cx6)+(cy4-cy6)*(cy4-cy6))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball4vx64*ball4vx64+ball4vy64*ball4vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
						        	 mgv.ball4Y64=mgv.ball4Y64-ball4dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball4X64=mgv.ball4X64-ball4dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball6Y64=mgv.ball6Y64-ball6dy64;
						        	 mgv.ball6X64=mgv.ball6X64-ball6dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball4vx64=(ball4vx64+ball6vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball4vy64=(ball4vy64+ball6vy64)/2.0;
					            
					            ball6vx64=ball4vx64;
					            ball6vy64=ball4vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 4 against ball 7.
				          if(mgv.pick_gold6_flag==false && Math.sqrt((cx4-cx7)*(cx4-cx7)+(cy4-cy7)*(cy4-cy7))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball4vx64*ball4vx64+ball4vy64*ball4vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
						        	 mgv.ball4Y64=mgv.ball4Y64-ball4dy64;
						        	 mgv.ball4X64=mgv.ball4X64-ball4dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx4=mgv.ball4X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy4=mgv.ball4Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }else{
						    		 mgv.ball7Y64=mgv.ball7Y64-ball7dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball7X64=mgv.ball7X64-ball7dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball4vx64=(ball4vx64+ball7vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball4vy64=(ball4vy64+ball7vy64)/2.0;
					            
					            ball7vx64=ball4vx64;
					            ball7vy64=ball4vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
			                    
			          }

			          // Pairs that include ball 5 with balls 6 and 7.
			          if(mgv.pick_gold4_flag==false){
			        	  // Ball 5 against ball 6.
			        	  if(mgv.pick_gold5_flag==false && Math.sqrt((cx5-cx6)*(cx5-cx6)+(cy5-cy6)*(cy5-cy6))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball5vx64*ball5vx64+ball5vy64*ball5vy64)>=(ball6vx64*ball6vx64+ball6vy64*ball6vy64)){
						        	 mgv.ball5Y64=mgv.ball5Y64-ball5dy64;//靜止前一個位移 撞某兩物爭相碰 先要讓被碰者 先退一步 再計算 --行進方向 以免黏黏 球或物件 爭鬥
						        	 mgv.ball5X64=mgv.ball5X64-ball5dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball6Y64=mgv.ball6Y64-ball6dy64;
						        	 mgv.ball6X64=mgv.ball6X64-ball6dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball5vx64=(ball5vx64+ball6vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball5vy64=(ball5vy64+ball6vy64)/2.0;
					            
					            ball6vx64=ball5vx64;
					            ball6vy64=ball5vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
				          
				          // Ball 5 against ball 7.
				          if(mgv.pick_gold6_flag==false && Math.sqrt((cx5-cx7)*(cx5-cx7)+(cy5-cy7)*(cy5-cy7))<=(mgv.ballSize64*mgv.disDensity)){
				        	  if((ball5vx64*ball5vx64+ball5vy64*ball5vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
						        	 mgv.ball5Y64=mgv.ball5Y64-ball5dy64;
						        	 mgv.ball5X64=mgv.ball5X64-ball5dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx5=mgv.ball5X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy5=mgv.ball5Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	 
						    	 }else{
						    		 mgv.ball7Y64=mgv.ball7Y64-ball7dy64;
						        	 mgv.ball7X64=mgv.ball7X64-ball7dx64;
						        	 
						        	 //求出 被碰者的centerXY
						        	 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
						        	 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
						        	
						    	 }
						        	
				        		//碰撞 後力道變成 相同 力道 計算 --start
						        ball5vx64=(ball5vx64+ball7vx64)/2.0;//二球力道不同 今相碰後 變成相同
					            ball5vy64=(ball5vy64+ball7vy64)/2.0;
					            
					            ball7vx64=ball5vx64;
					            ball7vy64=ball5vy64;
					            //碰撞 後力道變成 相同 方向 計算 --end
					            
				          } 
			                    
			          }
			          
			          // The last pair, ball 6 against ball 7, needs both coin flags clear. Every
			          // one of the 21 pairs of the seven balls is tested once per step, in a fixed
			          // order.
			          if(mgv.pick_gold5_flag==false && mgv.pick_gold6_flag==false && Math.sqrt((cx6-cx7)*(cx6-cx7)+(cy6-cy7)*(cy6-cy7))<=(mgv.ballSize64*mgv.disDensity)){
			        	  if((ball6vx64*ball6vx64+ball6vy64*ball6vy64)>=(ball7vx64*ball7vx64+ball7vy64*ball7vy64)){
					        	 mgv.ball6Y64=mgv.ball6Y64-ball6dy64;
					        	 mgv.ball6X64=mgv.ball6X64-ball6dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx6=mgv.ball6X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy6=mgv.ball6Y64+(mgv.ballSize64/2*mgv.disDensity);
					        	 
					    	 }else{
					    		 mgv.ball7Y64=mgv.ball7Y64-ball7dy64;
					        	 mgv.ball7X64=mgv.ball7X64-ball7dx64;
					        	 
					        	 //求出 被碰者的centerXY
					        	 cx7=mgv.ball7X64+(mgv.ballSize64/2*mgv.disDensity);
					        	 cy7=mgv.ball7Y64+(mgv.ballSize64/2*mgv.disDensity);
					        	
					    	 }
					        	
			        		//碰撞 後力道變成 相同 力道 計算 --start
					        ball6vx64=(ball6vx64+ball7vx64)/2.0;//二球力道不同 今相碰後 變成相同
				            ball6vy64=(ball6vy64+ball7vy64)/2.0;
				            
				            ball7vx64=ball6vx64;
				            ball7vy64=ball6vy64;
				            //碰撞 後力道變成 相同 方向 計算 --end
				            
			          } 
		                    
			          
		          //兩球相碰 球洞物件 測試 --end

		          //球洞 位置 如在球上  是否能 移動球 
		          //X 84
		          if(cx>=mgv.holeX84 && cx<=(mgv.holeX84+mgv.hole84W)){
		        	  if(cy>=mgv.holeY84 && cy<=(mgv.holeY84+mgv.hole84H)){
		        		  // Setting this ends all movement from the next pass, because the loop's
		        		  // guard checks it, and it also blocks every coin test just below in this
		        		  // same pass.
		        		  mgv.ball64Gone=true;
		        		  vx64=0;
		        		  vy64=0;
		        		  
		        		  // Only the hole flag for this moving hole is left true; the other three
		        		  // are cleared so just one of them reads true.
		        		  intoHole84=true;
		        		  
		        		  intoHole64=false;
		        		  intoHole64_2=false;
		        		  intoHole64_3=false;
		        	  }
		          }
		          
		          //其他球落入球洞 則得金幣
		          if(!mgv.ball64Gone && !mgv.pick_gold1_flag && cx2>=mgv.holeX84 && cx2<=(mgv.holeX84+mgv.hole84W)
		        		  && cy2>=mgv.holeY84 && cy2<=(mgv.holeY84+mgv.hole84H)){
		        	  // The coin flag is set as the ball scores, so it can never count twice and
		        	  // is removed from all later collision tests.
		        	  mgv.pick_gold1_flag=true;
		        	  // Example: with gold_cnt = 5 and max_gold_cnt = 6 this coin brings the count
		        	  // to 6, which meets the test just below and sets pass_flag.
		        	  mgv.gold_cnt=mgv.gold_cnt+1;
		        	  playingThreadSPL(R.raw.coin03,50);
		        	  // The pass test uses greater-or-equal, so pass_flag stays set and the
		        	  // level-up sound plays again for any coin taken after the limit.
		        	  if(mgv.gold_cnt>=mgv.max_gold_cnt){
		        		  mgv.pass_flag=true;
		        		  playingThreadSPL(R.raw.powerup08,50);
		        	  }
		          }else if(!mgv.ball64Gone && !mgv.pick_gold2_flag && cx3>=mgv.holeX84 && cx3<=(mgv.holeX84+mgv.hole84W)
		        		  && cy3>=mgv.holeY84 && cy3<=(mgv.holeY84+mgv.hole84H)){
		        	  mgv.gold_cnt=mgv.gold_cnt+1;
		        	  mgv.pick_gold2_flag=true;
		        	  playingThreadSPL(R.raw.coin03,50);
		        	  if(mgv.gold_cnt>=mgv.max_gold_cnt){
		        		  mgv.pass_flag=true;
		        		  playingThreadSPL(R.raw.powerup08,50);
		        	  }
		          }else if(!mgv.ball64Gone && !mgv.pick_gold3_flag && cx4>=mgv.holeX84 && cx4<=(mgv.holeX84+mgv.hole84W)
		        		  && cy4>=mgv.holeY84 && cy4<=(mgv.holeY84+mgv.hole84H)){
		        	  mgv.gold_cnt=mgv.gold_cnt+1;
		        	  mgv.pick_gold3_flag=true;
		        	  playingThreadSPL(R.raw.coin03,50);
		        	  if(mgv.gold_cnt>=mgv.max_gold_cnt){
		        		  mgv.pass_flag=true;
		        		  playingThreadSPL(R.raw.powerup08,50);
		        	  }
		          }else if(!mgv.ball64Gone && !mgv.pick_gold4_flag && cx5>=mgv.holeX84 && cx5<=(mgv.holeX84+mgv.hole84W)
		        		  && cy5>=mgv.holeY84 && cy5<=(mgv.holeY84+mgv.hole84H)){
		        	  mgv.gold_cnt=mgv.gold_cnt+1;
		        	  mgv.pick_gold4_flag=true;
		        	  playingThreadSPL(R.raw.coin03,50);
		        	  if(mgv.gold_cnt>=mgv.max_gold_cnt){
		        		  mgv.pass_flag=true;
		        		  playingThreadSPL(R.raw.powerup08,50);
		        	  }
		          }else if(!mgv.ball64Gone && !mgv.pick_gold5_flag && cx6>=mgv.holeX84 && cx6<=(mgv.holeX84+mgv.hole84W)
		        		  && cy6>=mgv.holeY84 && cy6<=(mgv.holeY84+mgv.hole84H)){
		        	  mgv.gold_cnt=mgv.gold_cnt+1;
		        	  mgv.pick_gold5_flag=true;
		        	  playingThreadSPL(R.raw.coin03,50);
		        	  if(mgv.gold_cnt>=mgv.max_gold_cnt){
		        		  mgv.pass_flag=true;
		        		  playingThreadSPL(R.raw.powerup08,50);
		        	  }
		          }else if(!mgv.ball64Gone && !mgv.pick_gold6_flag && cx7>=mgv.holeX84 && cx7<=(mgv.holeX84+mgv.hole84W)
		        		  && cy7>=mgv.holeY84 && cy7<=(mgv.holeY84+mgv.hole84H)){
		        	  mgv.gold_cnt=mgv.gold_cnt+1;
		        	  mgv.pick_gold6_flag=true;
		        	  playingThreadSPL(R.raw.coin03,50);
		        	  if(mgv.gold_cnt>=mgv.max_gold_cnt){
		        		  mgv.pass_flag=true;
		        		  playingThreadSPL(R.raw.powerup08,50);
		        	  }
		          }else if(mgv.ball64Gone==true){
		        	  playingThreadSPL(R.raw.falling2,50);
		          }
				  
		          // The 4 ms sleep paces the steps, so fewer than 250 passes run each second;
		          // velocity grows per pass, so changing this delay changes how fast the balls
		          // speed up. It sits inside the guard, so it only runs while the game is playing.
		          try {
						Thread.sleep(4);
					} catch (Exception e) {
						// An interrupt during the sleep is only logged and the loop goes on; only
						// clearing flag ends the thread.
						e.printStackTrace();
					}
				  
			}

		}//while

	}
}
