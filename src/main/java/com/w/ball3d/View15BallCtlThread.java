/*
 * Runs the ball-physics loop for the scene held in GameView15, on its own thread. Each pass reads
 * the base speed from the view and adds a growing extra velocity kept in vx64/vy64. It then moves
 * the ball in the view, keeps it above the bottom edge, and tests its centre against the screen
 * bounds, one hole and six coin rectangles. A hit updates flags and counters in the view, and
 * sounds play on short-lived threads. The loop runs until flag is cleared, and does work only
 * while the view is neither stopped nor has lost the ball.
 */
package com.w.ball3d;

public class View15BallCtlThread extends Thread
	{ 
	    

		/**
		 * Loop control, read on every pass; it is volatile so that a write from another thread
		 * ends the loop after the current pass.
		 */
		volatile boolean flag=true;
		GameView15 mgv;
		// ★★★★★★★★★★ 6 个孔洞的坐标是否落入孔洞的标志
		boolean intoHole64=false;
		boolean intoHole64_2=false;
		boolean intoHole64_3=false;
		boolean intoHole64_4=false;
		boolean intoHole64_5=false;
		boolean intoHole64_6=false;
		boolean intoHole84=false;
		
	/**
	 * Extra velocity that builds up across passes on top of the view's base speed; it is reset to
	 * 0 whenever the ball is lost.
	 */
	double vx64=0,vy64=0;
	boolean inR=false;
	boolean vCollision=false;

		ball3DActivity activity;
		private SoundPoolPlayerRec sound;
		
		/**
		 * Builds the sound player from the view's activity, so mgv and mgv.activity must already
		 * be set when this thread is created.
		 */
		public View15BallCtlThread(GameView15 mgv) 
		{
			this.mgv = mgv;
			sound = new SoundPoolPlayerRec(mgv.activity);
		}
		
		
        /**
         * Plays the sound on a fresh thread so the physics pass returns at once; each call starts
         * a new thread.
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
			
			// Each pass runs one physics step while mgv.stop_flag and mgv.ball64Gone are both
			// false.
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
	    	    	   // The increment per pass is 0.04·speed·disDensityTmp/3. With dx64=5 and
	    	    	   // disDensityTmp=3, vx64 grows by 0.2 per pass and reaches 1.0 after five
	    	    	   // passes.
	    	    	   vx64+=dt*burstSpeed64X*mgv.disDensityTmp/3;
	    	    	    vy64+=dt*burstSpeed64Y*mgv.disDensityTmp/3;
	    	    	   
	    	    	   // An int += double assignment truncates toward zero: 5+0.6 gives 5 and
	    	    	   // 5+1.0 gives 6. Small extra velocity therefore has no effect until it
	    	    	   // reaches a whole unit.
	    	    	   burstSpeed64X+=vx64;
	    	    	  burstSpeed64Y+=vy64;
	    	    	   
				    
				 mgv.ballX64+=burstSpeed64X;
				 mgv.ballY64+=burstSpeed64Y;
				 
				 double yBottomLine=0;
				  yBottomLine=
		    		 	mgv.getHeight()-mgv.ballSize64*mgv.disDensity-mgv.woodW*mgv.disDensity;
				  
				
				 
				 // If this move would cross the bottom line (view height less one ball size and
				 // the wood width, scaled by density), the Y step is undone and the added Y
				 // velocity is cleared. This keeps the ball from ever leaving through the bottom.
				 if(mgv.ballY64>yBottomLine) 
		    	 {
				  mgv.ballY64-=burstSpeed64Y;
		    	vy64=0;
				 }
				    
				 // Hit tests use the ball's centre, found by offsetting the top-left position by
				 // half the scaled ball size.
				 double ix=mgv.ballX64+(mgv.ballSize64/2)*mgv.disDensity;
				 double iy=mgv.ballY64+(mgv.ballSize64/2)*mgv.disDensity;
				  
				 // Leaving through the left, right or top edge counts as losing the ball; the
				 // bottom needs no test because it was clamped above.
				 if( (ix<0) || ix>mgv.getWidth() ||(iy<0) )
	    		{
					 mgv.ball64Gone=true;	// ★★★★★★★★★★ 白球 出界的情形
					 vx64=0;
					 vy64=0;
	    		}
				 // ★★★★★★★★★★ 孔洞 号码 0 的判定
				 else if(ix>=mgv.hr[0][0] && ix<=mgv.hr[0][1]
			           &&iy>=mgv.hr[0][2] && iy<=mgv.hr[0][3])
				 {
					  
				 
					    // 白球 落入 孔洞内
				 mgv.ball64Gone=true;	
				 vx64=0;
				 vy64=0;
						
				
				 }				
				 // Each gr[i] row holds xmin, xmax, ymin and ymax. The else-if chain credits at
				 // most one coin per pass, and a lost ball collects nothing.
				 if( !mgv.ball64Gone &&  !mgv.pick_gold1_flag
			           &&ix>=mgv.gr[0][0] && ix<=mgv.gr[0][1]
					   &&iy>=mgv.gr[0][2] && iy<=mgv.gr[0][3])
				 {
					    // ★★★★★★★★★  吃到第一个金币
				 
				 mgv.gold_cnt++;	// 累计金币的数量
				 // Marks this coin as taken so that later passes through the same rectangle do not
				 // count it again.
				 mgv.pick_gold1_flag=true;
				 
		   	  	 //　ｒａｗ／ｃｏｉｎ０３／！
		   	 	 playingThreadSPL(R.raw.coin03,50 ); 
		   	 	 
		   	 	 
		   	 	// ★★★★★★★★  过关
				 if(mgv.gold_cnt>=mgv.max_gold_cnt)
				 {
					 // Once the count reaches max_gold_cnt the level is flagged as passed;
					 // gold_cnt is not capped here.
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
				 else if( mgv.ball64Gone)
				 {
						 
					 // This branch is reached only when the ball was lost in this pass, because
					 // every coin branch requires !ball64Gone. Since the next pass skips the step,
					 // the falling sound plays once per loss.
					 playingThreadSPL( R.raw.falling2,50);
				 }
				 
			  // ★★★★★★★★★★ 暂定 一个时间间隔的约束
				try
				{
					// Pauses 8 ms between physics steps, which sets the pace of both movement and
					// velocity growth.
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
