/*
 * Runs the ball-physics loop for the scene held in GameView16, on its own thread. Each pass adds
 * accumulated velocity to the view's base speed and moves the ball. It keeps the ball above the
 * bottom line, then tests the ball's centre against the screen edges, three hole rectangles and
 * nine coin rectangles. Results are written back as view flags and counters, with sounds started
 * on separate threads. The loop repeats until flag is cleared and works only while the view is
 * running and still has the ball.
 */
package com.w.ball3d;

public class View16BallCtlThread extends Thread
	{ 
	    

		/**
		 * Volatile so another thread can stop the loop by setting it false; the current pass still
		 * finishes.
		 */
		volatile boolean flag=true;
		GameView16 mgv;
		// ★★★★★★★★★★ 6 个孔洞的坐标是否落入孔洞的标志
		boolean intoHole64=false;
		boolean intoHole64_2=false;
		boolean intoHole64_3=false;
		boolean intoHole64_4=false;
		boolean intoHole64_5=false;
		boolean intoHole64_6=false;
		boolean intoHole84=false;
		
	/**
	 * Velocity added on top of mgv.dx64/dy64, growing each pass. It is zeroed when the ball is
	 * lost, and vy64 is also zeroed at the bottom line.
	 */
	double vx64=0,vy64=0;
	boolean inR=false;
	boolean vCollision=false;

		ball3DActivity activity;
		private SoundPoolPlayerRec sound;
		
		/**
		 * Needs mgv.activity to be ready, since the sound player is built from it here.
		 */
		public View16BallCtlThread(GameView16 mgv) 
		{
			this.mgv = mgv;
			sound = new SoundPoolPlayerRec(mgv.activity);
		}
		
		
        /**
         * Each call spawns one thread that plays the given raw resource, so the physics loop never
         * waits for playback.
         */
        public void playingThreadSPL ( final int rawWavID,long wavDelay)
        { 
        	
       	 
        	 Thread t = new Thread()
            {
        		public void run()
        		{
        			 
        		 sound.playShortResource(rawWavID);
         		        			
        		   
        		}
            };
            
        	
            t.start();
            
           
        }
		
	
		
		
		@Override
		public void run() 
		{
			
			// Work happens only while the view is not stopped and the ball is still in play;
			// otherwise the pass does nothing.
			while(flag)
			{
				
				
			 // ★★★★★★★★★★  判断：游戏暂停与否
				if(mgv.stop_flag!=true && mgv.ball64Gone!=true ) 
				{
				 // ★★★★★★★★★★  白球X轴向的速度值
				int burstSpeed64X=mgv.dx64;	
				 // ★★★★★★★★★★  白球Y轴向的速度值
				int burstSpeed64Y=mgv.dy64;	
  	 		 
				 
				
				 // ★★★★★★★★★★  累加速度分量
	    	 
	    	    	   double dt=0.04;
	    	    	   // Extra velocity grows by 0.04·speed·disDensityTmp/3 each pass. For dy64=3
	    	    	   // and disDensityTmp=2, vy64 grows by 0.08 per pass.
	    	    	   vx64+=dt*burstSpeed64X*mgv.disDensityTmp/3;
	    	    	    vy64+=dt*burstSpeed64Y*mgv.disDensityTmp/3;
	    	    	   
	    	    	   // The compound assignment casts back to int and truncates. With speed 3 and
	    	    	   // vy64=0.96 the step is still 3, and it becomes 4 only once vy64 reaches
	    	    	   // 1.0.
	    	    	   burstSpeed64X+=vx64;
	    	    	  burstSpeed64Y+=vy64;
	    	    	   
				    
				 mgv.ballX64+=burstSpeed64X;
				 mgv.ballY64+=burstSpeed64Y;
				 
				 double yBottomLine=0;
				  yBottomLine=
		    		 	mgv.getHeight()-mgv.ballSize64*mgv.disDensity-mgv.woodW*mgv.disDensity;
				  
				
				 
				 // Crossing the bottom line reverts only the Y move and clears vy64, so the ball
				 // can still slide sideways along the floor.
				 if(mgv.ballY64>yBottomLine) 
		    	 {
				  mgv.ballY64-=burstSpeed64Y;
		    	vy64=0;
				 }
				    
				 // The centre point is what all hole and coin rectangles are tested against.
				 double ix=mgv.ballX64+(mgv.ballSize64/2)*mgv.disDensity;
				 double iy=mgv.ballY64+(mgv.ballSize64/2)*mgv.disDensity;
				  
				 // The ball is lost when its centre passes the left, right or top edge of the
				 // view.
				 if( (ix<0) || ix>mgv.getWidth() ||(iy<0) )
	    		{
					 mgv.ball64Gone=true;	// ★★★★★★★★★★ 白球 出界的情形
					 vx64=0;
					 vy64=0;
	    		}
				 // ★★★★★★★★★★ 孔洞 号码 0 -2 的判定
				 else if(ix>=mgv.hr[0][0] && ix<=mgv.hr[0][1]
			           &&iy>=mgv.hr[0][2] && iy<=mgv.hr[0][3])
				 {
					  
				 
					    // 白球 落入 孔洞内
				 mgv.ball64Gone=true;	
				 // hr[0], hr[1] and hr[2] are tested in turn, and any one of them ends the ball's
				 // play in the same way.
				 vx64=0;
				 vy64=0;
						
				
				 }
				 else if(ix>=mgv.hr[1][0] && ix<=mgv.hr[1][1]
				       &&iy>=mgv.hr[1][2] && iy<=mgv.hr[1][3])
					 {
						  
					 
						    // 白球 落入 孔洞内
					 mgv.ball64Gone=true;	
					 // Second hole; reached only if the centre is inside the screen and outside
					 // hr[0].
					 vx64=0;
					 vy64=0;
							
					
					 }								
				 else if(ix>=mgv.hr[2][0] && ix<=mgv.hr[2][1]
				       &&iy>=mgv.hr[2][2] && iy<=mgv.hr[2][3])
					 {
						  
					 
						    // 白球 落入 孔洞内
					 mgv.ball64Gone=true;	
					 // Third hole; like the first two, it stops the ball and clears the
					 // accumulated velocity.
					 vx64=0;
					 vy64=0;
							
					
					 }								
				
				  
				 
				 
				
				 // Coins are tested only after the holes, and every coin test requires
				 // !ball64Gone, so falling into a hole in the same pass collects nothing. At most
				 // one coin is credited per pass.
				 if( !mgv.ball64Gone &&  !mgv.pick_gold1_flag
			           &&ix>=mgv.gr[0][0] && ix<=mgv.gr[0][1]
					   &&iy>=mgv.gr[0][2] && iy<=mgv.gr[0][3])
				 {
					    // ★★★★★★★★★  吃到第一个金币
				 
				 mgv.gold_cnt++;	// 累计金币的数量
				 // The per-coin flag prevents double counting while the ball stays inside the
				 // coin's rectangle over several passes.
				 mgv.pick_gold1_flag=true;
				 
		   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
		   	 	 playingThreadSPL(R.raw.coin03,50 ); 
		   	 	 
		   	 	 
		   	 	// ★★★★★★★★  过关
				 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 {
					 // Reaching max_gold_cnt sets pass_flag and plays the power-up sound once, on
					 // the coin that brings the count to the limit.
					 mgv.pass_flag=true;
			   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
			   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
					
				 }
				 }
				 else if(!mgv.ball64Gone && !mgv.pick_gold2_flag
					       &&ix>=mgv.gr[1][0] && ix<=mgv.gr[1][1]
			        	   &&iy>=mgv.gr[1][2] && iy<=mgv.gr[1][3])
				 {
					                            
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold2_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
				 // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }				 
				 else if(!mgv.ball64Gone && !mgv.pick_gold3_flag
					       &&ix>=mgv.gr[2][0] && ix<=mgv.gr[2][1]
			        	   &&iy>=mgv.gr[2][2] && iy<=mgv.gr[2][3])
				 {
					    
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold3_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	 
			   	 	 
			     // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }				 			 
				 else if(!mgv.ball64Gone && !mgv.pick_gold4_flag
					       &&ix>=mgv.gr[3][0] && ix<=mgv.gr[3][1]
			        	   &&iy>=mgv.gr[3][2] && iy<=mgv.gr[3][3])
				 {
					    
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold4_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	// ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }
				 else if(!mgv.ball64Gone && !mgv.pick_gold5_flag
					       &&ix>=mgv.gr[4][0] && ix<=mgv.gr[4][1]
			        	   &&iy>=mgv.gr[4][2] && iy<=mgv.gr[4][3])
				 {
					    
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold5_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	 
			   	 	 
			     // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }
				 else if(!mgv.ball64Gone && !mgv.pick_gold6_flag
					       &&ix>=mgv.gr[5][0] && ix<=mgv.gr[5][1]
			        	   &&iy>=mgv.gr[5][2] && iy<=mgv.gr[5][3])
				 {
					    
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold6_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	 
			   	 	 
			     // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }
				 else if(!mgv.ball64Gone && !mgv.pick_gold7_flag
					       &&ix>=mgv.gr[6][0] && ix<=mgv.gr[6][1]
			        	   &&iy>=mgv.gr[6][2] && iy<=mgv.gr[6][3])
				 {
					    
					 // Coins seven to nine follow the same pattern, using gr[6] to gr[8] with
					 // their own pick flags.
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold7_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	 
			   	 	 
			     // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }
				 else if(!mgv.ball64Gone && !mgv.pick_gold8_flag
					       &&ix>=mgv.gr[7][0] && ix<=mgv.gr[7][1]
			        	   &&iy>=mgv.gr[7][2] && iy<=mgv.gr[7][3])
				 {
					    
					 // Each later coin is checked only when no earlier coin in the chain matched
					 // this pass.
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold8_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	 
			   	 	 
			     // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }
				 else if(!mgv.ball64Gone && !mgv.pick_gold9_flag
					       &&ix>=mgv.gr[8][0] && ix<=mgv.gr[8][1]
			        	   &&iy>=mgv.gr[8][2] && iy<=mgv.gr[8][3])
				 {
					    
					 mgv.gold_cnt++;	// 累计金币的数量
					 mgv.pick_gold9_flag=true;
				   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
				   	 	 playingThreadSPL(R.raw.coin03,50 ); 
			   	 	 
			   	 	 
			   	 	 
			     // ★★★★★★★★  过关
					 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 	  {
						 // Any coin can be the one that completes the level; order in the chain
						 // does not matter for passing.
						 mgv.pass_flag=true;
				   	 	// ★★★★★★★★  ｒａｗ／ｐｏｗｅｒｕｐ０８／！
				   	 	 playingThreadSPL(R.raw.powerup08,50 ); 
				  	  }
				 }
				 else if( mgv.ball64Gone)
				 {
						 
					 // Reached only in the pass where the ball was lost, since the loop skips the
					 // step afterwards; the falling sound therefore plays once.
					 playingThreadSPL( R.raw.falling2,50);
				 }
				 
			  // ★★★★★★★★★★ 暂定 一个时间间隔的约束
				try
				{
					// Fixes the step interval at 8 ms, which governs both movement speed and how
					// fast vx64/vy64 build up.
					Thread.sleep(4*2);
				}
				catch(Exception e)
				{
				 e.printStackTrace();
				}			 
				 
				 
				}
			}
		}
	 
		
		
		
	
	}
