/*
 * Runs a fixed-step simulation of four balls on its own thread. Each pass adds the same
 * mgv.dx64/dy64 offsets to all four velocities and moves the balls by whole-pixel steps. It then
 * wraps any ball that leaves the view to the opposite edge, resolves overlapping pairs and tests
 * the ball centres against hole rectangles. Positions, hole geometry, counters and flags all live
 * in the GameView10 given to the constructor, while the four velocity pairs are held in this
 * thread's fields. A ball whose pick flag in mgv is set drops out of the collision and hole tests,
 * and the shared ball64Gone flag stops stepping for every ball.
 */
package com.w.ball3d;

public class View10BallCtlThread extends Thread {
    /**
     * Cleared from another thread to end run() after the current pass; volatile so the loop sees
     * that write.
     */
    volatile boolean flag=true;
    /**
     * Velocity of the ball at mgv.ballX64/ballY64, in pixels per step; it grows by the per-step
     * input and is zeroed on an axis when that axis wraps. The ball2, ball3 and ball4 pairs below
     * play the same role for mgv.ball2X64, ball3X64 and ball4X64.
     */
    double vx64=0;
    double vy64=0;
    double ball2vx64=0;
    double ball2vy64=0;
    double ball3vx64=0;
    double ball3vy64=0;
    double ball4vx64=0;
    double ball4vy64=0;
    boolean inR=false;

    boolean vCollision=false;
    ball3DActivity activity;

    boolean intoHole64=false;
    boolean intoHole64_2=false;
    boolean intoHole64_green=false;
    boolean intoHole84=false;
    private SoundPoolPlayerRec sound;

	GameView10 mgv; 

    /**
     * mgv.activity must already be set, because the sound player is built from it here.
     */
    public View10BallCtlThread( GameView10  mgv ) {
    	
        this.mgv =  mgv;
        sound = new SoundPoolPlayerRec(mgv.activity);
    }
    
    /**
     * Each call starts a new thread that plays rawWavID through the shared SoundPoolPlayerRec, so
     * run() goes straight back to stepping instead of waiting on playback.
     */
    public void playingThreadSPL(  int rawWavID, long delay)
    {
        final SoundPoolPlayerRec s = sound;
        
        Thread soundUpdateThread = new Thread() {
            @Override
            public void run() {
                s.playShortResource(rawWavID);
            }
        };//Thread
        soundUpdateThread.start();
        
    }
    
    @Override
    public void run() 
    {
        // One pass of this loop is one simulation step.
        while(flag)
        {
          	
        	// While stop_flag is set nothing moves, and the loop keeps polling until it clears.
        	if(mgv.stop_flag == false) {
        		// ball64Gone is set when any of the four balls falls into a wrong hole, so one
        		// loss freezes all four balls, not only the one that fell.
        		if(mgv.ball64Gone)
        			continue;
        		 
	            // All four balls start from the same input offsets; their per-ball copies differ
	            // only after each ball's own velocity is added.
	            int dx64=mgv.dx64;
	            int dy64=mgv.dy64;
	            int ball2dx64=mgv.dx64;
	            int ball2dy64=mgv.dy64;
	            int ball3dx64=mgv.dx64;
	            int ball3dy64=mgv.dy64;
	            int ball4dx64=mgv.dx64;
	            int ball4dy64=mgv.dy64;
	               
	            // Velocity grows by offset*0.01*disDensityTmp/3 each step; for example, dx64=2
	            // with disDensityTmp=3 adds 0.02, so after 50 steps vx64 is about 1.0.
	            vx64=vx64+dx64*0.01f*(mgv.disDensityTmp)/3;
	            vy64=vy64+dy64*0.01f*(mgv.disDensityTmp)/3;
	            ball2vx64=ball2vx64+dx64*0.01f*(mgv.disDensityTmp)/3;
	            ball2vy64=ball2vy64+dy64*0.01f*(mgv.disDensityTmp)/3;
	            ball3vx64=ball3vx64+dx64*0.01f*(mgv.disDensityTmp)/3;
	            ball3vy64=ball3vy64+dy64*0.01f*(mgv.disDensityTmp)/3;
	            ball4vx64=ball4vx64+dx64*0.01f*(mgv.disDensityTmp)/3;
	            ball4vy64=ball4vy64+dy64*0.01f*(mgv.disDensityTmp)/3;
	     
	            
	            // Compound assignment of a double into an int truncates toward zero. With dx64=2
	            // and vx64=1.0 the ball moves 3 pixels, but vx64=0.99 still gives 2, so a velocity
	            // changes the step only once it reaches a whole pixel.
	            dx64+=vx64;
	            dy64+=vy64;
	             
	            // Positions are written straight into mgv. Collected balls keep being moved and
	            // wrapped; only the collision and hole tests below skip them.
	            mgv.ballX64+=dx64;
	            mgv.ballY64+=dy64;
	            ball2dx64+=ball2vx64;
	            ball2dy64+=ball2vy64;
	             
	            mgv.ball2X64+=ball2dx64;
	            mgv.ball2Y64+=ball2dy64;  
	             
	            ball3dx64+=ball3vx64;
	            ball3dy64+=ball3vy64;
	             
	            mgv.ball3X64+=ball3dx64;
	            mgv.ball3Y64+=ball3dy64;  
	     
	            ball4dx64+=ball4vx64;
	            ball4dy64+=ball4vy64;
	             
	            mgv.ball4X64+=ball4dx64;
	            mgv.ball4Y64+=ball4dy64;
	            
		         // A ball more than two scaled ball sizes past the left edge reappears one size
		         // past the right edge, and the reverse. Only the wrapped axis's velocity is
		         // zeroed, so the other axis keeps its speed. Example: width 480 and
		         // ballSize64*disDensity 40 give a left threshold of -80 that moves the ball to
		         // 520, and anything beyond 520 goes to -80.
		         if(mgv.ballX64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	 mgv.ballX64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		        	 vx64=0;
		         }
		         else
			         if(mgv.ballX64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ballX64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 vx64=0;
			         }
	        	 // Same rule on the vertical axis, using getHeight().
	        	 if(mgv.ballY64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	  mgv.ballY64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		        	  vy64=0;
		         }
		         else
			         if(mgv.ballY64>(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ballY64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 vy64=0;
			         }
	
	        
	        	 // Balls 2, 3 and 4 use the same thresholds, all based on ballSize64.
	        	 if(mgv.ball2X64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	 mgv.ball2X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		        	 ball2vx64=0;
		         }
		         else
			         if(mgv.ball2X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ball2X64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 ball2vx64=0;
			         }
	        	 if(mgv.ball2Y64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	  mgv.ball2Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		        	  ball2vy64=0;
		         }
		         else
			         if(mgv.ball2Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ball2Y64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 ball2vy64=0;
			         }		         
	        	 if(mgv.ball3X64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	 mgv.ball3X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		        	 ball3vx64=0;
		         }
		         else
			         if(mgv.ball3X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ball3X64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 ball3vx64=0;
			         }
	        	 if(mgv.ball3Y64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	  mgv.ball3Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		        	  ball3vy64=0;
		         }
		         else
			         if(mgv.ball3Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ball3Y64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 ball3vy64=0;
			         }		         	         
	        	 
	        	 if(mgv.ball4X64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	 mgv.ball4X64=(int)(mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
		        	 ball4vx64=0;
		         }
		         else
			         if(mgv.ball4X64>(mgv.getWidth()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ball4X64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 ball4vx64=0;
			         }
	        	 if(mgv.ball4Y64<0-mgv.ballSize64*mgv.disDensity*2)
		         {
		        	  mgv.ball4Y64=(int)(mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
		        	  ball4vy64=0;
		         }
		         else
			         if(mgv.ball4Y64>(mgv.getHeight()+mgv.ballSize64*mgv.disDensity))
			         {
			        	 mgv.ball4Y64=(int) (0-mgv.ballSize64*mgv.disDensity*2);
			        	 ball4vy64=0;
			         }		         
	        	        		 	        	        	 
		         // Centres are the top-left position plus half the scaled ball size. Every
		         // collision and hole test below uses these centres, so they must be recomputed
		         // whenever a ball is moved back.
		         double cx=mgv.ballX64+mgv.ballSize64/2*mgv.disDensity; 
		         double cy=mgv.ballY64+mgv.ballSize64/2*mgv.disDensity;

		         double cx2=mgv.ball2X64+mgv.ballSize64/2*mgv.disDensity; 
		         double cy2=mgv.ball2Y64+mgv.ballSize64/2*mgv.disDensity;

		         double cx3=mgv.ball3X64+mgv.ballSize64/2*mgv.disDensity; 
		         double cy3=mgv.ball3Y64+mgv.ballSize64/2*mgv.disDensity;

		         double cx4=mgv.ball4X64+mgv.ballSize64/2*mgv.disDensity; 
		         double cy4=mgv.ball4Y64+mgv.ballSize64/2*mgv.disDensity;

		//计算碰撞
			    	if(mgv.pick_goldRed_flag == false)
			    	{
					// Pairs with the first ball are tested only while pick_goldRed_flag is false.
					// The other ball's own flag (gold1 for ball 2, gold2 for ball 3, gold3 for
					// ball 4) removes it once collected. Two balls overlap when their centres are
					// at most one scaled ball size apart.
					if(mgv.pick_gold1_flag == false)
			         if(Math.sqrt((cx-cx2)*(cx-cx2)+(cy-cy2)*(cy-cy2))<=mgv.ballSize64*mgv.disDensity)
			         {
			        	 // Of the two overlapping balls, the one with the larger squared speed
			        	 // (compared without a square root) is moved back by the step it just
			        	 // took. Its centre is recomputed so later pair tests see the corrected
			        	 // spot. On equal speeds the first ball of the pair backs off.
			        	 if(vx64*vx64+vy64*vy64>=ball2vx64*ball2vx64+ball2vy64*ball2vy64)
			        	 {
				        	 mgv.ballY64-=dy64;
			        		 mgv.ballX64-=dx64;	
			        		 cx=mgv.ballX64+mgv.ballSize64/2*mgv.disDensity; 
			        		 cy=mgv.ballY64+mgv.ballSize64/2*mgv.disDensity; 
			        	 }
			        	 else {
				        	 mgv.ball2Y64-=ball2dy64;
			        		 mgv.ball2X64-=ball2dx64;	
			        		 cx2=mgv.ball2X64+mgv.ballSize64/2*mgv.disDensity; 
			        		 cy2=mgv.ball2Y64+mgv.ballSize64/2*mgv.disDensity; 	        		 
			        	 }	        		       	 
				         // Both balls leave with the average velocity; for example, (4,0) and
				         // (0,2) both become (2,1). vx64 must be averaged before it is copied into
				         // ball2vx64, or ball 2 would keep its old speed.
				         vx64=(vx64+ball2vx64)/2;
				         vy64=(vy64+ball2vy64)/2;
			        	 	ball2vx64=vx64;
			        	 	ball2vy64=vy64;
			         }	
			         if(mgv.pick_gold2_flag == false)
			         if(Math.sqrt((cx-cx3)*(cx-cx3)+(cy-cy3)*(cy-cy3))<=mgv.ballSize64*mgv.disDensity)
			         {
	        	 // Same resolution against ball 3, using the first ball's centre as possibly
	        	 // already moved back by the ball 2 test.
	        	 if(vx64*vx64+vy64*vy64>=ball3vx64*ball3vx64+ball3vy64*ball3vy64)
	        	 {
		        	 mgv.ballY64-=dy64;
	        		 mgv.ballX64-=dx64;	
	        		 cx=mgv.ballX64+mgv.ballSize64/2*mgv.disDensity; 
	        		 cy=mgv.ballY64+mgv.ballSize64/2*mgv.disDensity; 
	        	 }
	        	 else {
		        	 mgv.ball3Y64-=ball3dy64;
	        		 mgv.ball3X64-=ball3dx64;	
	        		 cx3=mgv.ball3X64+mgv.ballSize64/2*mgv.disDensity; 
	        		 cy3=mgv.ball3Y64+mgv.ballSize64/2*mgv.disDensity;         		 
	        	 }	        		
				         vx64=(vx64+ball3vx64)/2;
				         vy64=(vy64+ball3vy64)/2;
			        	 	ball3vx64=vx64;
			        	 	ball3vy64=vy64;
			         }
			         if(mgv.pick_gold3_flag == false)
			         if(Math.sqrt((cx-cx4)*(cx-cx4)+(cy-cy4)*(cy-cy4))<=mgv.ballSize64*mgv.disDensity)
			         {

	        	 // Same resolution against ball 4.
	        	 if(vx64*vx64+vy64*vy64>=ball4vx64*ball4vx64+ball4vy64*ball4vy64)
	        	 {
		        	 mgv.ballY64-=dy64;
	        		 mgv.ballX64-=dx64;	
	        		 cx=mgv.ballX64+mgv.ballSize64/2*mgv.disDensity; 
	        		 cy=mgv.ballY64+mgv.ballSize64/2*mgv.disDensity; 
	        	 }
	        	 else {
		        	 mgv.ball4Y64-=ball4dy64;
	        		 mgv.ball4X64-=ball4dx64;	
	        		 cx4=mgv.ball4X64+mgv.ballSize64/2*mgv.disDensity; 
	        		 cy4=mgv.ball4Y64+mgv.ballSize64/2*mgv.disDensity; 
	        	 }	        		
				         vx64=(vx64+ball4vx64)/2;
				         vy64=(vy64+ball4vy64)/2;
			        	 	ball4vx64=vx64;
			        	 	ball4vy64=vy64;
			         }
					}
			         
		          
					// Pairs with ball 2 are skipped once pick_gold1_flag is set; unlike the block
					// above, they do not depend on pick_goldRed_flag.
					if(mgv.pick_gold1_flag == false)
					{
		        	 if(mgv.pick_gold2_flag == false)
		         if(Math.sqrt((cx2-cx3)*(cx2-cx3)+(cy2-cy3)*(cy2-cy3))<=mgv.ballSize64*mgv.disDensity)
		         {
		        	 if(ball2vx64*ball2vx64+ball2vy64*ball2vy64>=ball3vx64*ball3vx64+ball3vy64*ball3vy64)
		        	 {
			        	 mgv.ball2Y64-=ball2dy64;
		        		 mgv.ball2X64-=ball2dx64;	
		        		 cx2=mgv.ball2X64+mgv.ballSize64/2*mgv.disDensity; 
		        		 cy2=mgv.ball2Y64+mgv.ballSize64/2*mgv.disDensity; 
		        	 }
		        	 else {
			        	 mgv.ball3Y64-=ball3dy64;
		        		 mgv.ball3X64-=ball3dx64;	
		        		 cx3=mgv.ball3X64+mgv.ballSize64/2*mgv.disDensity; 
		        		 cy3=mgv.ball3Y64+mgv.ballSize64/2*mgv.disDensity; 
		        	 }	        		
			        	 // Averaged velocity shared by balls 2 and 3, using the same order rule as
			        	 // above.
			        	 ball2vx64=(ball2vx64+ball3vx64)/2;
			        	 ball2vy64=(ball2vy64+ball3vy64)/2;
			        	 ball3vx64=ball2vx64;
			        	 ball3vy64=ball2vy64;
		         }	
		         if(mgv.pick_gold3_flag == false)
		         if(Math.sqrt((cx2-cx4)*(cx2-cx4)+(cy2-cy4)*(cy2-cy4))<=mgv.ballSize64*mgv.disDensity)
		         {

		        	 if(ball2vx64*ball2vx64+ball2vy64*ball2vy64>=ball4vx64*ball4vx64+ball4vy64*ball4vy64)
		        	 {
			        	 mgv.ball2Y64-=ball2dy64;
		        		 mgv.ball2X64-=ball2dx64;	
		        		 cx2=mgv.ball2X64+mgv.ballSize64/2*mgv.disDensity; 
		        		 cy2=mgv.ball2Y64+mgv.ballSize64/2*mgv.disDensity; 
		        	 }
		        	 else {
			        	 mgv.ball4Y64-=ball4dy64;
		        		 mgv.ball4X64-=ball4dx64;	
		        		 cx4=mgv.ball4X64+mgv.ballSize64/2*mgv.disDensity; 
		        		 cy4=mgv.ball4Y64+mgv.ballSize64/2*mgv.disDensity; 
		        	 }	        		
			        	 ball2vx64=(ball2vx64+ball4vx64)/2;
			        	 ball2vy64=(ball2vy64+ball4vy64)/2;
			        	 ball4vx64=ball2vx64;
			        	 ball4vy64=ball2vy64;
		         }
					}
		        	 
					// Balls 3 and 4 collide only while neither has been collected.
					if((mgv.pick_gold2_flag == false && mgv.pick_gold3_flag == false))
					{        	 
			        	 
		         if(Math.sqrt((cx3-cx4)*(cx3-cx4)+(cy3-cy4)*(cy3-cy4))<=mgv.ballSize64*mgv.disDensity)
		         {

		        	 if(ball3vx64*ball3vx64+ball3vy64*ball3vy64>=ball4vx64*ball4vx64+ball4vy64*ball4vy64)
		        	 {
			        	 mgv.ball3Y64-=ball3dy64;
		        		 mgv.ball3X64-=ball3dx64;	
		        		 cx3=mgv.ball3X64+mgv.ballSize64/2*mgv.disDensity; 
		        		 cy3=mgv.ball3Y64+mgv.ballSize64/2*mgv.disDensity; 
		        	 }
		        	 else {
			        	 mgv.ball4Y64-=ball4dy64;
		        		 mgv.ball4X64-=ball4dx64;	
		        		 cx4=mgv.ball4X64+mgv.ballSize64/2*mgv.disDensity; 
		        		 cy4=mgv.ball4Y64+mgv.ballSize64/2*mgv.disDensity; 
		        	 }	        		
			        	 ball3vx64=(ball3vx64+ball4vx64)/2;
			        	 ball3vy64=(ball3vy64+ball4vy64)/2;
			        	 ball4vx64=ball3vx64;
			        	 ball4vy64=ball3vy64;
		         }
		         
					}
			         
			         // a ball that falls into a hole of another color is lost
			         if(mgv.ball64Gone==false&&mgv.pick_goldRed_flag == false)
			         	if((cx>=mgv.holeX64&&cx<=mgv.holeX64+mgv.hole64W&&cy>=mgv.holeY64&&cy<=mgv.holeY64+mgv.hole64H)||
			         			(cx>=mgv.holeX64Green&&cx<=mgv.holeX64Green+mgv.hole64W&&cy>=mgv.holeY64Green&&cy<=mgv.holeY64Green+mgv.hole64H))
			         	{
					   		// The first ball is lost in the holeX64 hole or the green hole. A hole
					   		// test passes when the centre lies in the rectangle from the hole
					   		// origin spanning hole64W by hole64H, edges included.
					   		mgv.ball64Gone=true; 
			         	}

			         // Ball 2 and ball 3 are lost in the red or green hole, and ball 4 in the red
			         // or holeX64 hole. As an else-if chain, it registers at most one loss per
			         // step, which is enough since the flag is shared.
			         if((mgv.ball64Gone==false)&&(mgv.pick_gold1_flag == false)
			         		&&((cx2>=mgv.holeX64Red&&cx2<=mgv.holeX64Red+mgv.hole64W&&cy2>=mgv.holeY64Red&&cy2<=mgv.holeY64Red+mgv.hole64H)
			         		||(cx2>=mgv.holeX64Green&&cx2<=mgv.holeX64Green+mgv.hole64W&&cy2>=mgv.holeY64Green&&cy2<=mgv.holeY64Green+mgv.hole64H)))
			         {
			         		mgv.ball64Gone=true; 
			         }
			         else if((mgv.ball64Gone==false)&&(mgv.pick_gold2_flag == false)
			         		&&(cx3>=mgv.holeX64Red&&cx3<=mgv.holeX64Red+mgv.hole64W&&cy3>=mgv.holeY64Red&&cy3<=mgv.holeY64Red+mgv.hole64H
			         		||(cx3>=mgv.holeX64Green&&cx3<=mgv.holeX64Green+mgv.hole64W&&cy3>=mgv.holeY64Green&&cy3<=mgv.holeY64Green+mgv.hole64H)))
			         {
			         		mgv.ball64Gone=true; 
			         }
			         else if((mgv.ball64Gone==false)&&(mgv.pick_gold3_flag == false)
			         		&&(cx4>=mgv.holeX64Red&&cx4<=mgv.holeX64Red+mgv.hole64W&&cy4>=mgv.holeY64Red&&cy4<=mgv.holeY64Red+mgv.hole64H
			         		||cx4>=mgv.holeX64&&cx4<=mgv.holeX64+mgv.hole64W&&cy4>=mgv.holeY64&&cy4<=mgv.holeY64+mgv.hole64H))
			         {
			         		mgv.ball64Gone=true; 
			         }
					//收集金球 
			         	if(mgv.ball64Gone==false&&mgv.pick_goldRed_flag == false
			         		&&cx>=mgv.holeX64Red&&cx<=mgv.holeX64Red+mgv.hole64W&&cy>=mgv.holeY64Red&&cy<=mgv.holeY64Red+mgv.hole64H) {
			         			// Collection takes the first ball in the red hole, ball 2 or ball
			         			// 3 in the holeX64 hole, and ball 4 in the green hole. Each branch
			         			// needs ball64Gone false, so a loss on the same step wins. The
			         			// chain collects at most one ball per step, and the pick flag
			         			// stops that ball from being counted again.
			         			mgv.pick_goldRed_flag = true;
						        mgv.gold_cnt++;
						  		playingThreadSPL(R.raw.coin03, 50);
						  		// With max_gold_cnt of 4, the fourth collected ball sets pass_flag
						  		// and plays the power-up sound after the coin sound.
						  		if(mgv.gold_cnt>=mgv.max_gold_cnt) {
						  			mgv.pass_flag=true;	 
						  			playingThreadSPL(R.raw.powerup08, 50);
						  		}
			         	}
			         	else if(mgv.ball64Gone==false&&mgv.pick_gold1_flag == false
			         		&&cx2>=mgv.holeX64&&cx2<=mgv.holeX64+mgv.hole64W&&cy2>=mgv.holeY64&&cy2<=mgv.holeY64+mgv.hole64H) {
								mgv.pick_gold1_flag = true;
						        mgv.gold_cnt++;
						  		playingThreadSPL(R.raw.coin03, 50);
						  		if(mgv.gold_cnt>=mgv.max_gold_cnt) {
						  			mgv.pass_flag=true;	 
						  			playingThreadSPL(R.raw.powerup08, 50);
						  		}
			         	}
			         	else if(mgv.ball64Gone==false&&mgv.pick_gold2_flag == false
			         		&&cx3>=mgv.holeX64&&cx3<=mgv.holeX64+mgv.hole64W&&cy3>=mgv.holeY64&&cy3<=mgv.holeY64+mgv.hole64H) {
						        mgv.gold_cnt++;
						        mgv.pick_gold2_flag = true;
						  		playingThreadSPL(R.raw.coin03, 50);
						  		if(mgv.gold_cnt>=mgv.max_gold_cnt) {
						  			mgv.pass_flag=true;	 
						  			playingThreadSPL(R.raw.powerup08, 50);
						  		}
			         	}
			         	else if(mgv.ball64Gone==false&&mgv.pick_gold3_flag == false
			         		&&cx4>=mgv.holeX64Green&&cx4<=mgv.holeX64Green+mgv.hole64W&&cy4>=mgv.holeY64Green&&cy4<=mgv.holeY64Green+mgv.hole64H) {
						        mgv.gold_cnt++;
						        mgv.pick_gold3_flag = true;
						  		playingThreadSPL(R.raw.coin03, 50);
						  		if(mgv.gold_cnt>=mgv.max_gold_cnt) {
						  			mgv.pass_flag=true;	 
						  			playingThreadSPL(R.raw.powerup08, 50);
						  		}
			         	}
         				else if(mgv.ball64Gone)
         				{
					         	 	// Reached on the step in which a ball was lost, because on
					         	 	// later passes the ball64Gone check near the top skips the
					         	 	// whole step, so the falling sound plays once.
					         	 	playingThreadSPL(R.raw.falling2, 50);
					    }	

	            	  try{	
	                       // Speeds are per step, not per second, so this 4 ms pause sets how fast
	                       // the balls appear to move; an interrupt is printed and the loop
	                       // carries on.
	                       Thread.sleep(4); 	                  		// 帧间隔时间 
	                }
	         	      catch(Exception e)
	         	      {
	         	         e.printStackTrace();
	         	      }
            }
        }
    }
}
