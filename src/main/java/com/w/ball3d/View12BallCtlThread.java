/*
 * Runs the motion loop for up to six balls on GameView12. Each pass reads the tilt step from the
 * view, then accelerates and moves the first ball and every further ball that gold_cnt has
 * unlocked. Any ball that leaves the view wraps to the opposite edge, and the ball centres are
 * then tested against the hole rectangles. Each ball has one hole that scores, raising gold_cnt
 * and unlocking the next ball; reaching any other hole sets ball64Gone, and passes are skipped
 * while it stays true. Positions, counters and flags live on the view; velocities live here and
 * persist across passes.
 */
package com.w.ball3d;

public class View12BallCtlThread extends Thread {
	
    ball3DActivity activity;
	
    /**
     * Per-ball velocities, one pair for each of the six balls. Each pass adds the tilt step to
     * them and nothing damps them. They drop to zero only when their ball wraps around an edge, or
     * when a pick-up clears the velocity of the following ball.
     */
    double vx64=0,vy64=0,ball2vx64=0,ball2vy64=0,ball3vx64=0,ball3vy64=0,ball4vx64=0,ball4vy64=0,ball5vx64=0,ball5vy64=0,ball6vx64=0,ball6vy64=0;
    
    boolean inR=false,vCollision=false;

    boolean intoHole64=false;
    boolean intoHole64_2=false;
    boolean intoHole64_green=false;    
	    
    boolean intoHole84=false;
    
    /**
     * Volatile, so a false written by another thread is seen here. It is checked only at the top
     * of each pass, so the pass already under way still finishes.
     */
    volatile boolean flag=true;  				//线程运行标志位
    
    GameView12 mgv; 			//GameView12引用
    /**
     * 接收父容器构造方法传递进来的参数
     */
    public View12BallCtlThread(GameView12 mgv)//构造器传参
    {
        // The sound player is built from mgv.activity during construction, so mgv must be non-null
        // and its activity already set.
        this.mgv=mgv;
        sound = new SoundPoolPlayerRec(mgv.activity);
    }

	/**
	 * One player shared by all sound threads started in playingThreadSPL.
	 */
	private SoundPoolPlayerRec sound;
    /**
     * 在新线程中播放短音效
     */
    public void playingThreadSPL(final int rawWavID,final long wavDelay) {
        // Each call starts a new thread whose only job is playShortResource, so run() does not
        // wait on that call. When a pick-up also reaches the target, the coin and power-up sounds
        // each get their own thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                sound.playShortResource(rawWavID);
            }};
        thread.start();
    }

	@Override
	public void run()
    {
    	
        // One pass per iteration: move the balls, wrap them at the edges, test the holes and
        // pick-ups, then sleep.
        while (flag) 
        {	
        	 // While stop_flag or ball64Gone is set, the pass restarts at once without reaching
        	 // the sleep. Positions and velocities freeze, and no sound is started.
        	 if ((mgv.stop_flag || mgv.ball64Gone)) 
             {
                 continue;
             }
        	
        	// The tilt step is copied once per ball at the start of the pass. The first ball's
        	// copy is then overwritten by its own movement step, so the other balls keep separate
        	// copies.
        	int dx64=mgv.dx64;
        	int dy64=mgv.dy64;
        	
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
            
            
            //----第一个点-----------------------------------------
        	//dx为控制的移动的步长
            vx64+=dx64*0.01f*mgv.disDensityTmp/3;
            vy64+=dy64*0.01f*mgv.disDensityTmp/3;
            // The velocity gains dx64*0.01*disDensityTmp/3 per pass. For example, dx64=3 and
            // disDensityTmp=3 add 0.03 per pass, and after 40 passes the step is (int)(3+1.2)=4.
            // The cast truncates toward zero, so with dx64=0 a velocity smaller than 1 in size
            // moves the ball by nothing.
            dx64=(int) (dx64+vx64);
            dy64=(int) (dy64+vy64);
            mgv.ballX64=mgv.ballX64+dx64;
            mgv.ballY64=mgv.ballY64+dy64;
            
            //----第二个点-----------------------------------------
            if(mgv.gold_cnt>=1)
            {
	            // dx64 and dy64 here already hold the first ball's step, so balls 2-6 accelerate by
	            // their own copy of the tilt input, as the first ball does.
	            ball2vx64+=ball2dx64*0.01f*mgv.disDensityTmp/3;
	            ball2vy64+=ball2dy64*0.01f*mgv.disDensityTmp/3;
	            ball2dx64=(int) (ball2dx64+ball2vx64);
	            ball2dy64=(int) (ball2dy64+ball2vy64);
	            // Ball 2 moves only once gold_cnt is at least 1. Balls 3 to 6 need 2, 3, 4 and 5,
	            // so each pick-up brings one more ball into motion.
	            mgv.ball2X64=mgv.ball2X64+ball2dx64;
	            mgv.ball2Y64=mgv.ball2Y64+ball2dy64;
            }
            
            //----第三个点-----------------------------------------
            if(mgv.gold_cnt>=2)
            {
	            // Same rule as for ball 2, applied to ball 3 once gold_cnt is at least 2.
	            ball3vx64+=ball3dx64*0.01f*mgv.disDensityTmp/3;
	            ball3vy64+=ball3dy64*0.01f*mgv.disDensityTmp/3;
	            ball3dx64=(int) (ball3dx64+ball3vx64);
	            ball3dy64=(int) (ball3dy64+ball3vy64);
	            mgv.ball3X64=mgv.ball3X64+ball3dx64;
	            mgv.ball3Y64=mgv.ball3Y64+ball3dy64;
            }
            
            //----第四个点-----------------------------------------
            if(mgv.gold_cnt>=3)
            {
	            // Ball 4 moves once gold_cnt is at least 3.
	            ball4vx64+=ball4dx64*0.01f*mgv.disDensityTmp/3;
	            ball4vy64+=ball4dy64*0.01f*mgv.disDensityTmp/3;
	            ball4dx64=(int) (ball4dx64+ball4vx64);
	            ball4dy64=(int) (ball4dy64+ball4vy64);
	            mgv.ball4X64=mgv.ball4X64+ball4dx64;
	            mgv.ball4Y64=mgv.ball4Y64+ball4dy64;
            }
            
            //----第五个点-----------------------------------------
            if(mgv.gold_cnt>=4)
            {
	            // Ball 5 moves once gold_cnt is at least 4.
	            ball5vx64+=ball5dx64*0.01f*mgv.disDensityTmp/3;
	            ball5vy64+=ball5dy64*0.01f*mgv.disDensityTmp/3;
	            ball5dx64=(int) (ball5dx64+ball5vx64);
	            ball5dy64=(int) (ball5dy64+ball5vy64);
	            mgv.ball5X64=mgv.ball5X64+ball5dx64;
	            mgv.ball5Y64=mgv.ball5Y64+ball5dy64;
            }
            
            //----第六个点-----------------------------------------
            if(mgv.gold_cnt>=5)
            {
	            // Ball 6 moves once gold_cnt is at least 5.
	            ball6vx64+=ball6dx64*0.01f*mgv.disDensityTmp/3;
	            ball6vy64+=ball6dy64*0.01f*mgv.disDensityTmp/3;
	            ball6dx64=(int) (ball6dx64+ball6vx64);
	            ball6dy64=(int) (ball6dy64+ball6vy64);
	            mgv.ball6X64=mgv.ball6X64+ball6dx64;
	            mgv.ball6Y64=mgv.ball6Y64+ball6dy64;
            }
            
            //------------------------------------------------------
            if(mgv.ballX64<(0-mgv.ballSize64*mgv.disDensity))
            {
            	// A ball counts as gone past the left edge only when its whole scaled width is
            	// left of 0. It then reappears at the right edge and stops. For example, with
            	// ballSize64=20 and disDensity=2 the limit is -40, so x=-41 jumps to getWidth()
            	// while x=-40 stays put.
            	mgv.ballX64=(int) (mgv.getWidth());
            	vx64=0;vy64=0;
            }
            else if(mgv.ballX64>(mgv.getWidth()))
            {
            	// Past the right edge, the ball is placed one scaled width left of 0, just out of
            	// sight, and slides back in from the left.
            	mgv.ballX64=(int) (-mgv.ballSize64*mgv.disDensity);
            	vx64=0;vy64=0;
            }
            // Vertical wrapping uses the same limits against getHeight(). Both velocity components
            // are cleared, not only the vertical one.
            if(mgv.ballY64<(0-mgv.ballSize64*mgv.disDensity))
            {
            	mgv.ballY64=(int) (mgv.getHeight());
            	vx64=0;vy64=0;
            }
            else if(mgv.ballY64>(mgv.getHeight()))
            {
            	mgv.ballY64=(int) (-mgv.ballSize64*mgv.disDensity);
            	vx64=0;vy64=0;
            }
            //------------------------------------------------
            
            //------2------------------------------------------------
            if(mgv.gold_cnt>=1)
            {
	            // Ball 2 wraps by the same limits as the first ball, but only while gold_cnt lets
	            // it move.
	            if(mgv.ball2X64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball2X64=(int) (mgv.getWidth());
	            	ball2vx64=0;ball2vy64=0;
	            }
	            else if(mgv.ball2X64>(mgv.getWidth()))
	            {
	            	mgv.ball2X64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball2vx64=0;ball2vy64=0;
	            }
	            if(mgv.ball2Y64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball2Y64=(int) (mgv.getHeight());
	            	ball2vy64=0;ball2vx64=0;
	            }
	            else if(mgv.ball2Y64>(mgv.getHeight()))
	            {
	            	mgv.ball2Y64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball2vy64=0;ball2vx64=0;
	            }
            }
            //------3------------------------------------------------
            if(mgv.gold_cnt>=2)
            {
	            // Ball 3 wrap, active once gold_cnt is at least 2.
	            if(mgv.ball3X64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball3X64=(int) (mgv.getWidth());
	            	ball3vx64=0;ball3vy64=0;
	            }
	            else if(mgv.ball3X64>(mgv.getWidth()))
	            {
	            	mgv.ball3X64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball3vx64=0;ball3vy64=0;
	            }
	            if(mgv.ball3Y64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball3Y64=(int) (mgv.getHeight());
	            	ball3vx64=0;ball3vy64=0;
	            }
	            else if(mgv.ball3Y64>(mgv.getHeight()))
	            {
	            	mgv.ball3Y64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball3vx64=0;ball3vy64=0;
	            }
            }
            //------4------------------------------------------------
            if(mgv.gold_cnt>=3)
            {
	            // Ball 4 wrap, active once gold_cnt is at least 3.
	            if(mgv.ball4X64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball4X64=(int) (mgv.getWidth());
	            	ball4vx64=0;ball4vy64=0;
	            }
	            else if(mgv.ball4X64>(mgv.getWidth()))
	            {
	            	mgv.ball4X64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball4vx64=0;ball4vy64=0;
	            }
	            if(mgv.ball4Y64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball4Y64=(int) (mgv.getHeight());
	            	ball4vx64=0;ball4vy64=0;
	            }
	            else if(mgv.ball4Y64>(mgv.getHeight()))
	            {
	            	mgv.ball4Y64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball4vx64=0;ball4vy64=0;
	            }
            }
            //------5------------------------------------------------
            if(mgv.gold_cnt>=4)
            {
	            // Ball 5 wrap, active once gold_cnt is at least 4.
	            if(mgv.ball5X64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball5X64=(int) (mgv.getWidth());
	            	ball5vx64=0;ball5vy64=0;
	            }
	            else if(mgv.ball5X64>(mgv.getWidth()))
	            {
	            	mgv.ball5X64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball5vx64=0;ball5vy64=0;
	            }
	            if(mgv.ball5Y64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball5Y64=(int) (mgv.getHeight());
	            	ball5vx64=0;ball5vy64=0;
	            }
	            else if(mgv.ball5Y64>(mgv.getHeight()))
	            {
	            	mgv.ball5Y64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball5vx64=0;ball5vy64=0;
	            }
            }
            //------6------------------------------------------------
            if(mgv.gold_cnt>=5)
            {
	            // Ball 6 wrap, active once gold_cnt is at least 5.
	            if(mgv.ball6X64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball6X64=(int) (mgv.getWidth());
	            	ball6vx64=0;ball6vy64=0;
	            }
	            else if(mgv.ball6X64>(mgv.getWidth()))
	            {
	            	mgv.ball6X64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball6vx64=0;ball6vy64=0;
	            }
	            if(mgv.ball6Y64<(0-mgv.ballSize64*mgv.disDensity))
	            {
	            	mgv.ball6Y64=(int) (mgv.getHeight());
	            	ball6vx64=0;ball6vy64=0;
	            }
	            else if(mgv.ball6Y64>(mgv.getHeight()))
	            {
	            	mgv.ball6Y64=(int) (-mgv.ballSize64*mgv.disDensity);
	            	ball6vx64=0;ball6vy64=0;
	            }
            }
            //------------------------------------------------------
            
            //各球中心点
            double x64 = mgv.ballX64+(mgv.ballSize64/2)*mgv.disDensity ;
            double y64 = mgv.ballY64+(mgv.ballSize64/2)*mgv.disDensity ;
            
            // Each centre is the top-left corner plus half the scaled ball size. Centres for balls
            // 2 to 6 are computed on every pass, whatever gold_cnt is.
            double x2b2 = mgv.ball2X64+(mgv.ballSize64/2)*mgv.disDensity ;
            double y2b2 = mgv.ball2Y64+(mgv.ballSize64/2)*mgv.disDensity ;
           
            double x2b3 = mgv.ball3X64+(mgv.ballSize64/2)*mgv.disDensity ;
            double y2b3 = mgv.ball3Y64+(mgv.ballSize64/2)*mgv.disDensity ;
            
            double x2b4 = mgv.ball4X64+(mgv.ballSize64/2)*mgv.disDensity ;
            double y2b4 = mgv.ball4Y64+(mgv.ballSize64/2)*mgv.disDensity ;
            
            double x2b5 = mgv.ball5X64+(mgv.ballSize64/2)*mgv.disDensity ;
            double y2b5 = mgv.ball5Y64+(mgv.ballSize64/2)*mgv.disDensity ;
            
            double x2b6 = mgv.ball6X64+(mgv.ballSize64/2)*mgv.disDensity ;
            double y2b6 = mgv.ball6Y64+(mgv.ballSize64/2)*mgv.disDensity ;

            //判断点球是否进洞，进洞锁住球
            if(!mgv.ball64Gone && !mgv.pick_goldRed_flag)//点球没进洞，balls没拾分就要判断balls经否进洞
			{
				// A centre is in a hole when it lies in the hole64W by hole64H rectangle from the
				// hole's corner, edges included. Red is the first ball's scoring hole, so only the
				// other four end the round here. The test runs only while pick_goldRed_flag is
				// false, so once this ball has scored it may cross any hole.
				if(x64>=mgv.holeX64&&x64<=(mgv.holeX64+mgv.hole64W) && y64>=mgv.holeY64 && y64<=(mgv.holeY64+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x64>=mgv.holeX64Green&&x64<=(mgv.holeX64Green+mgv.hole64W) && y64>=mgv.holeY64Green && y64<=(mgv.holeY64Green+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x64>=mgv.holeX64Blue&&x64<=(mgv.holeX64Blue+mgv.hole64W) && y64>=mgv.holeY64Blue&& y64<=(mgv.holeY64Blue+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x64>=mgv.holeX64Orange&&x64<=(mgv.holeX64Orange+mgv.hole64W) && y64>=mgv.holeY64Orange && y64<=(mgv.holeY64Orange+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
			}//判断点球是否进洞，进洞锁住球
            
            //判断第1个球是否进洞，进洞锁住球
            if(!mgv.ball64Gone && !mgv.pick_gold1_flag && mgv.gold_cnt>=1)//球没进洞，balls没拾分就要判断balls经否进洞
			{
            	// Ball 2 scores at holeX64, so that hole is left out and Red is tested instead.
            	// The test also needs gold_cnt of at least 1.
            	if(x2b2>=mgv.holeX64Red&&x2b2<=(mgv.holeX64Red+mgv.hole64W) && y2b2>=mgv.holeY64Red && y2b2<=(mgv.holeY64Red+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b2>=mgv.holeX64Green&&x2b2<=(mgv.holeX64Green+mgv.hole64W) && y2b2>=mgv.holeY64Green && y2b2<=(mgv.holeY64Green+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x2b2>=mgv.holeX64Blue&&x2b2<=(mgv.holeX64Blue+mgv.hole64W) && y2b2>=mgv.holeY64Blue&& y2b2<=(mgv.holeY64Blue+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b2>=mgv.holeX64Orange&&x2b2<=(mgv.holeX64Orange+mgv.hole64W) && y2b2>=mgv.holeY64Orange && y2b2<=(mgv.holeY64Orange+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				
			}//判断第1个球是否进洞，进洞锁住球
			
          //判断第2个球是否进洞，进洞锁住球
            if(!mgv.ball64Gone && !mgv.pick_gold2_flag && mgv.gold_cnt>=2)//球没进洞，balls没拾分就要判断balls经否进洞
			{
            	// Ball 3 scores at the Orange hole, so Orange is replaced by holeX64 in this list.
            	if(x2b3>=mgv.holeX64Red&&x2b3<=(mgv.holeX64Red+mgv.hole64W) && y2b3>=mgv.holeY64Red && y2b3<=(mgv.holeY64Red+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b3>=mgv.holeX64Green&&x2b3<=(mgv.holeX64Green+mgv.hole64W) && y2b3>=mgv.holeY64Green && y2b3<=(mgv.holeY64Green+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x2b3>=mgv.holeX64Blue&&x2b3<=(mgv.holeX64Blue+mgv.hole64W) && y2b3>=mgv.holeY64Blue&& y2b3<=(mgv.holeY64Blue+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b3>=mgv.holeX64&&x2b3<=(mgv.holeX64+mgv.hole64W) && y2b3>=mgv.holeY64 && y2b3<=(mgv.holeY64+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				
			}//判断第2个球是否进洞，进洞锁住球
            
            //判断第3个球是否进洞，进洞锁住球
            if(!mgv.ball64Gone && !mgv.pick_gold3_flag && mgv.gold_cnt>=3)//球没进洞，balls没拾分就要判断balls经否进洞
			{
            	// Ball 4 scores at the Green hole, so Green is left out of this list.
            	if(x2b4>=mgv.holeX64Red&&x2b4<=(mgv.holeX64Red+mgv.hole64W) && y2b4>=mgv.holeY64Red && y2b4<=(mgv.holeY64Red+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b4>=mgv.holeX64&&x2b4<=(mgv.holeX64+mgv.hole64W) && y2b4>=mgv.holeY64 && y2b4<=(mgv.holeY64+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x2b4>=mgv.holeX64Blue&&x2b4<=(mgv.holeX64Blue+mgv.hole64W) && y2b4>=mgv.holeY64Blue&& y2b4<=(mgv.holeY64Blue+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b4>=mgv.holeX64Orange&&x2b4<=(mgv.holeX64Orange+mgv.hole64W) && y2b4>=mgv.holeY64Orange && y2b4<=(mgv.holeY64Orange+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				
			}//判断第3个球是否进洞，进洞锁住球
            
            //判断第4个球是否进洞，进洞锁住球
            if(!mgv.ball64Gone && !mgv.pick_gold4_flag && mgv.gold_cnt>=4)//球没进洞，balls没拾分就要判断balls经否进洞
			{
            	// Ball 5 scores at the Blue hole, so Blue is left out of this list.
            	if(x2b5>=mgv.holeX64Red&&x2b5<=(mgv.holeX64Red+mgv.hole64W) && y2b5>=mgv.holeY64Red && y2b5<=(mgv.holeY64Red+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b5>=mgv.holeX64&&x2b5<=(mgv.holeX64+mgv.hole64W) && y2b5>=mgv.holeY64 && y2b5<=(mgv.holeY64+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b5>=mgv.holeX64Green&&x2b5<=(mgv.holeX64Green+mgv.hole64W) && y2b5>=mgv.holeY64Green && y2b5<=(mgv.holeY64Green+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				else if(x2b5>=mgv.holeX64Orange&&x2b5<=(mgv.holeX64Orange+mgv.hole64W) && y2b5>=mgv.holeY64Orange && y2b5<=(mgv.holeY64Orange+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				
			}//判断第4个球是否进洞，进洞锁住球
            
            //判断第5个球是否进洞，进洞锁住球
            if(!mgv.ball64Gone && !mgv.pick_gold5_flag && mgv.gold_cnt>=5)//球没进洞，balls没拾分就要判断balls经否进洞
			{
            	// Ball 6 scores at holeX64, as ball 2 does, so its list holds the other four
            	// holes.
            	if(x2b6>=mgv.holeX64Red&&x2b6<=(mgv.holeX64Red+mgv.hole64W) && y2b6>=mgv.holeY64Red && y2b6<=(mgv.holeY64Red+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x2b6>=mgv.holeX64Orange&&x2b6<=(mgv.holeX64Orange+mgv.hole64W) && y2b6>=mgv.holeY64Orange && y2b6<=(mgv.holeY64Orange+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x2b6>=mgv.holeX64Green&&x2b6<=(mgv.holeX64Green+mgv.hole64W) && y2b6>=mgv.holeY64Green && y2b6<=(mgv.holeY64Green+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
            	else if(x2b6>=mgv.holeX64Blue&&x2b6<=(mgv.holeX64Blue+mgv.hole64W) && y2b6>=mgv.holeY64Blue && y2b6<=(mgv.holeY64Blue+mgv.hole64H))
				{
					mgv.ball64Gone=true;
				}
				
			}//判断第5个球是否进洞，进洞锁住球


			//判断点球是否拾得橙球			
			if(!mgv.ball64Gone && !mgv.pick_goldRed_flag && x64>=mgv.holeX64Red && x64<=(mgv.holeX64Red+mgv.hole64W) && y64>=mgv.holeY64Red && y64<=(mgv.holeY64Red+mgv.hole64H))
			{
				mgv.pick_goldRed_flag=true;
				mgv.gold_cnt++;
				playingThreadSPL(R.raw.coin03,50);
				// When gold_cnt reaches max_gold_cnt, pass_flag is set. The power-up sound then
				// starts on its own thread alongside the coin sound.
				if(mgv.gold_cnt>=mgv.max_gold_cnt)
				{					
					mgv.pass_flag = true;
					playingThreadSPL(R.raw.powerup08,50);
				}
				// Clears the velocity of the following ball. When pick-ups come in order, this is
				// the ball the new gold_cnt sets moving, so it starts from rest.
				ball2vx64=0;
				ball2vy64=0;
			}//判断点球是否拾得橙球
			
			//判断球1是否拾得橙球			
			else if(!mgv.ball64Gone && !mgv.pick_gold1_flag && x2b2>=mgv.holeX64 && x2b2<=(mgv.holeX64+mgv.hole64W) && y2b2>=mgv.holeY64 && y2b2<=(mgv.holeY64+mgv.hole64H))
			{				
				// Ball 2 scores at holeX64. Its pick-up then clears ball 3's velocity.
				mgv.pick_gold1_flag=true;
				mgv.gold_cnt++;
				playingThreadSPL(R.raw.coin03,50);
				if(mgv.gold_cnt>=mgv.max_gold_cnt)
				{
					mgv.pass_flag = true;
					playingThreadSPL(R.raw.powerup08,50);
				}
				ball3vx64=0;
				ball3vy64=0;
			}//判断球1是否拾得橙球
			
			//判断球2是否拾得橙球
			else if(!mgv.ball64Gone && !mgv.pick_gold2_flag && x2b3>=mgv.holeX64Orange && x2b3<=(mgv.holeX64Orange+mgv.hole64W) && y2b3>=mgv.holeY64Orange && y2b3<=(mgv.holeY64Orange+mgv.hole64H))
			{
				// Ball 3 scores at the Orange hole and clears ball 4's velocity.
				mgv.gold_cnt++;
				mgv.pick_gold2_flag=true;
				playingThreadSPL(R.raw.coin03,50);
				if(mgv.gold_cnt>=mgv.max_gold_cnt)
				{
					mgv.pass_flag = true;
					playingThreadSPL(R.raw.powerup08,50);
				}
				ball4vx64=0;
				ball4vy64=0;
			}//判断球2是否拾得橙球
			
			//判断球3是否拾得橙球
			else if(!mgv.ball64Gone && !mgv.pick_gold3_flag && x2b4>=mgv.holeX64Green && x2b4<=(mgv.holeX64Green+mgv.hole64W) && y2b4>=mgv.holeY64Green && y2b4<=(mgv.holeY64Green+mgv.hole64H))
			{
				// Ball 4 scores at the Green hole and clears ball 5's velocity.
				mgv.gold_cnt++;
				mgv.pick_gold3_flag=true;
				playingThreadSPL(R.raw.coin03,50);
				if(mgv.gold_cnt>=mgv.max_gold_cnt)
				{
					mgv.pass_flag = true;
					playingThreadSPL(R.raw.powerup08,50);
				}
				ball5vx64=0;
				ball5vy64=0;
			}//判断球3是否拾得橙球
			
			//判断球4是否拾得橙球
			else if(!mgv.ball64Gone && !mgv.pick_gold4_flag && x2b5>=mgv.holeX64Blue && x2b5<=(mgv.holeX64Blue+mgv.hole64W) && y2b5>=mgv.holeY64Blue && y2b5<=(mgv.holeY64Blue+mgv.hole64H))
			{
				// Ball 5 scores at the Blue hole and clears ball 6's velocity.
				mgv.gold_cnt++;
				mgv.pick_gold4_flag=true;
				playingThreadSPL(R.raw.coin03,50);
				if(mgv.gold_cnt>=mgv.max_gold_cnt)
				{
					mgv.pass_flag = true;
					playingThreadSPL(R.raw.powerup08,50);
				}
				ball6vx64=0;
				ball6vy64=0;
			}//判断球4是否拾得橙球
			
			
			//判断球5是否拾得橙球
			else if(!mgv.ball64Gone && !mgv.pick_gold5_flag && x2b6>=mgv.holeX64 && x2b6<=(mgv.holeX64+mgv.hole64W) && y2b6>=mgv.holeY64 && y2b6<=(mgv.holeY64+mgv.hole64H))
			{
				// Ball 6 is the last ball, so its pick-up clears no velocity.
				mgv.gold_cnt++;
				mgv.pick_gold5_flag=true;
				playingThreadSPL(R.raw.coin03,50);
				if(mgv.gold_cnt>=mgv.max_gold_cnt)
				{
					mgv.pass_flag = true;
					playingThreadSPL(R.raw.powerup08,50);
				}
			}//判断球5是否拾得橙球
			
			
			
			else if(mgv.ball64Gone ) //球已进洞，播放下落音效
			{
				// A pass that starts with ball64Gone set is skipped at the top, so this branch
				// runs only in the pass that set it. The falling sound therefore starts once each
				// time the flag turns true.
				playingThreadSPL(R.raw.falling2,50);
			}
			
			// Pauses 4 ms between passes. An interruption is only printed and the loop goes on, so
			// only flag ends it.
			try {Thread.sleep(4);
			} 
			catch (Exception e) 
			{
            e.printStackTrace();
			}

		}//while (flag) 

	
	}//run()
}
