/*
 * Runs the movement loop for one level. On each pass while the view is neither stopped nor lost,
 * it turns the view's dx64/dy64 into growing velocities for the white ball and for one extra ball
 * per gold collected. It then moves those balls, wraps them across the screen edges, slides four
 * hole boxes back and forth, and tests ball centres against the boxes. Every position, hole
 * coordinate, counter and game flag it touches lives on the GameView13 given to the constructor,
 * while the velocities stay in this thread's fields between passes. A fall sets the shared
 * ball64Gone flag and halts movement, a pickup counts a gold and brings the next ball into play,
 * and sounds play on short helper threads.
 */
package com.w.ball3d;

public class View13BallCtlThread extends Thread {
	ball3DActivity activity;
	/**
	 * Cleared from another thread to end the loop; volatile so run() sees the change on its next
	 * check, after the current pass finishes.
	 */
	volatile boolean flag = true;

	/**
	 * Per-ball velocities added to each pass's step; unlike the displacements they persist across
	 * passes. They are zeroed on a screen wrap or, for balls 2 to 6, when the gold that unlocks
	 * that ball is picked.
	 */
	double vx64 = 0;
	double vy64 = 0;
	double ball2vx64 = 0;
	double ball2vy64 = 0;
	double ball3vx64 = 0;
	double ball3vy64 = 0;
	double ball4vx64 = 0;
	double ball4vy64 = 0;
	double ball5vx64 = 0;
	double ball5vy64 = 0;
	double ball6vx64 = 0;
	double ball6vy64 = 0;
  
	boolean inR = false;//不在小范围当中
	boolean vCollision = false;
	boolean intoHole64 = false;
	boolean intoHole64_2 = false;
	boolean intoHole64_green = false;
	boolean intoHole84 = false;
	GameView13 mgv;
	
	private SoundPoolPlayerRec sound;
	
	public View13BallCtlThread(GameView13 mgv)			//构造方法
	{
		this.mgv=mgv;
		// One player for the whole thread; every sound call below goes through it.
		sound = new SoundPoolPlayerRec(mgv.activity);
	}
	
	// 在新线程中播放短音效(wavDelay 未使用)
	public void playingThreadSPL(final int rawWavID, long wavDelay){
		
		// Playback runs on its own thread so the movement loop is not held up by the sound call;
		// one new thread is started per sound.
		Thread aThread = new Thread(){
			public void run(){
				sound.playShortResource(rawWavID);
			}
		};
		aThread.start();
	}
	
	@Override
	public void run() {
		// A pass runs only while the view's stop_flag is clear and no ball has fallen; otherwise
		// the loop just rechecks flag and those two view flags.
		while(flag){                                                   // 循环
																			  // 控制台球移动
			if(!mgv.stop_flag && !mgv.ball64Gone)					          // 如果主线程管理的判断不是静止状态
			{
				// Displacements are re-read from the view every pass, and all six balls start from
				// the same dx64/dy64, so the extra balls are pushed the same way as the white one.
				int dx64=mgv.dx64;		//白球x方向位移
				int dy64=mgv.dy64;		//白球y方向位移
				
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

				float vfac = 0.01f;		//速度因子
				//根据位移更新白球的速度
				vx64 += dx64*vfac*mgv.disDensityTmp/3;		//白球x轴向速度
				vy64 += dy64*vfac*mgv.disDensityTmp/3;		//白球y轴向速度
				
			// 更新各颗洞口位置(一上一下一左一右)
			mgv.holeY64Green = mgv.holeY64Green + mgv.holeY64Green_step_value; 
			//控制上下循环
			if(mgv.holeY64Green >= mgv.holeY64 - mgv.hole64H){
				// The green box bounces one pixel per pass between holeY64 - 2.5 * hole64H and
				// holeY64 - hole64H, above the main hole: with holeY64 = 500 and hole64H = 40 it
				// runs between 400 and 460.
				mgv.holeY64Green_step_value = -1;
			}
			if(mgv.holeY64Green <= mgv.holeY64 - mgv.hole64H * 2.5){
				mgv.holeY64Green_step_value = 1;
			}
			
			// Red mirrors green below the main hole, between holeY64 + hole64H and holeY64 + 2.5 *
			// hole64H (540 to 600 in the example above).
			mgv.holeY64Red = mgv.holeY64Red + mgv.holeY64Red_step_value; 
			//		控制上下循环
			if(mgv.holeY64Red >= mgv.holeY64 + mgv.hole64H * 2.5){
				mgv.holeY64Red_step_value = -1;
			}
			if(mgv.holeY64Red <= mgv.holeY64 + mgv.hole64H){
				mgv.holeY64Red_step_value = 1;
			}
			// Orange slides right of the main hole between holeX64 + hole64W and holeX64 + 2 *
			// hole64W, and blue mirrors it on the left. A step flips only once a bound is crossed,
			// so a box that starts outside its band walks back into it.
			mgv.holeX64Orange = mgv.holeX64Orange + mgv.holeX64Orange_step_value; 
			//控制左右循环
			if(mgv.holeX64Orange >= mgv.holeX64 + mgv.hole64W * 2){
				mgv.holeX64Orange_step_value = -1;
			}
			if(mgv.holeX64Orange <= mgv.holeX64 + mgv.hole64W){
				mgv.holeX64Orange_step_value = 1;
			}
			
			mgv.holeX64Blue = mgv.holeX64Blue + mgv.holeX64Blue_step_value; 
			//		控制左右循环
			if(mgv.holeX64Blue >= mgv.holeX64 - mgv.hole64W){
				mgv.holeX64Blue_step_value = -1;
			}
			if(mgv.holeX64Blue <= mgv.holeX64 - mgv.hole64W * 2){
				mgv.holeX64Blue_step_value = 1;
			}

		//根据速度移动各球的位置
			dx64 =(int)(dx64 + vx64);
			// This pass's step is displacement plus velocity truncated toward zero: 5 + 1.7 gives
			// 6, and -5 + 0.5 gives -4.
			dy64 =(int)(dy64 + vy64);
			mgv.ballX64 = mgv.ballX64 + dx64; 
			mgv.ballY64 = mgv.ballY64 + dy64; 
			// Each extra ball moves only once enough golds are counted, ball 2 from one gold up to
			// ball 6 from five; until then its velocity is left untouched.
			if(mgv.gold_cnt >= 1){
				ball2vx64 += ball2dx64*vfac*mgv.disDensityTmp/3;		//x轴向速度
				ball2vy64 += ball2dy64*vfac*mgv.disDensityTmp/3;		//y轴向速度
				ball2dx64 =(int)(ball2dx64 + ball2vx64);
				ball2dy64 =(int)(ball2dy64 + ball2vy64);
				mgv.ball2X64 = mgv.ball2X64 + ball2dx64; 
				mgv.ball2Y64 = mgv.ball2Y64 + ball2dy64; 
			}
			if(mgv.gold_cnt >= 2){
				ball3vx64 += ball3dx64*vfac*mgv.disDensityTmp/3;		//x轴向速度
				ball3vy64 += ball3dy64*vfac*mgv.disDensityTmp/3;		//y轴向速度
				ball3dx64 =(int)(ball3dx64 + ball3vx64);
				ball3dy64 =(int)(ball3dy64 + ball3vy64);
				mgv.ball3X64 = mgv.ball3X64 + ball3dx64; 
				mgv.ball3Y64 = mgv.ball3Y64 + ball3dy64; 
			}
			if(mgv.gold_cnt >= 3){
				ball4vx64 += ball4dx64*vfac*mgv.disDensityTmp/3;		//x轴向速度
				ball4vy64 += ball4dy64*vfac*mgv.disDensityTmp/3;		//y轴向速度
				ball4dx64 =(int)(ball4dx64 + ball4vx64);
				ball4dy64 =(int)(ball4dy64 + ball4vy64);
				mgv.ball4X64 = mgv.ball4X64 + ball4dx64; 
				mgv.ball4Y64 = mgv.ball4Y64 + ball4dy64; 
			}
			if(mgv.gold_cnt >= 4){
				ball5vx64 += ball5dx64*vfac*mgv.disDensityTmp/3;		//x轴向速度
				ball5vy64 += ball5dy64*vfac*mgv.disDensityTmp/3;		//y轴向速度
				ball5dx64 =(int)(ball5dx64 + ball5vx64);
				ball5dy64 =(int)(ball5dy64 + ball5vy64);
				mgv.ball5X64 = mgv.ball5X64 + ball5dx64; 
				mgv.ball5Y64 = mgv.ball5Y64 + ball5dy64; 
			}
			if(mgv.gold_cnt >= 5){
				ball6vx64 += ball6dx64*vfac*mgv.disDensityTmp/3;		//x轴向速度
				ball6vy64 += ball6dy64*vfac*mgv.disDensityTmp/3;		//y轴向速度
				ball6dx64 =(int)(ball6dx64 + ball6vx64);
				ball6dy64 =(int)(ball6dy64 + ball6vy64);
				mgv.ball6X64 = mgv.ball6X64 + ball6dx64; 
				mgv.ball6Y64 = mgv.ball6Y64 + ball6dy64; 
			}

		//检测移动后的球是否在桌面内
			if(mgv.ballX64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				// Leaving past the left edge by more than a scaled ball size (for example 64 * 2 =
				// 128) reappears at x = getWidth(), and leaving past the right edge reappears at
				// -128. Either wrap discards both velocity components, so the ball restarts from
				// rest.
				mgv.ballX64 =mgv.getWidth(); 
				vx64 = 0;
				vy64 = 0;
			}
			else if(mgv.ballX64>mgv.getWidth()) 
			{ 
				mgv.ballX64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				vx64 = 0;
				vy64 = 0;
			} 
			if(mgv.ballY64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				// Same wrap vertically, using getHeight().
				mgv.ballY64 =mgv.getHeight(); 
				vx64 = 0;
				vy64 = 0;
			}
			else if(mgv.ballY64>mgv.getHeight()) 
			{ 
				mgv.ballY64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				vx64 = 0;
				vy64 = 0;
			} 
			// Extra balls wrap by the same rules, but only while they are in play.
			if(mgv.gold_cnt >= 1){
				if(mgv.ball2X64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball2X64 =mgv.getWidth(); 
				ball2vx64 = 0;
				ball2vy64 = 0;
			}
			else if(mgv.ball2X64>mgv.getWidth()) 
			{ 
				mgv.ball2X64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball2vx64 = 0;
				ball2vy64 = 0;
			} 
			if(mgv.ball2Y64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball2Y64 =mgv.getHeight(); 
				ball2vy64 = 0;
				ball2vx64 = 0;
			}
			else if(mgv.ball2Y64>mgv.getHeight()) 
			{ 
				mgv.ball2Y64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball2vy64 = 0;
				ball2vx64 = 0;
			} 
			}
			if(mgv.gold_cnt >= 2){
				if(mgv.ball3X64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball3X64 =mgv.getWidth(); 
				ball3vx64 = 0;
				ball3vy64 = 0;
			}
			else if(mgv.ball3X64>mgv.getWidth()) 
			{ 
				mgv.ball3X64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball3vx64 = 0;
				ball3vy64 = 0;
			} 
			if(mgv.ball3Y64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball3Y64 =mgv.getHeight(); 
				ball3vx64 = 0;
				ball3vy64 = 0;
			}
			else if(mgv.ball3Y64>mgv.getHeight()) 
			{ 
				mgv.ball3Y64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball3vx64 = 0;
				ball3vy64 = 0;
			} 
			}
			if(mgv.gold_cnt >= 3){
				if(mgv.ball4X64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball4X64 =mgv.getWidth(); 
				ball4vx64 = 0;
				ball4vy64 = 0;
			}
			else if(mgv.ball4X64>mgv.getWidth()) 
			{ 
				mgv.ball4X64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball4vx64 = 0;
				ball4vy64 = 0;
			} 
			if(mgv.ball4Y64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball4Y64 =mgv.getHeight(); 
				ball4vx64 = 0;
				ball4vy64 = 0;
			}
			else if(mgv.ball4Y64>mgv.getHeight()) 
			{ 
				mgv.ball4Y64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball4vx64 = 0;
				ball4vy64 = 0;
			} 
			}
			if(mgv.gold_cnt >= 4){
				if(mgv.ball5X64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball5X64 =mgv.getWidth(); 
				ball5vx64 = 0;
				ball5vy64 = 0;
			}
			else if(mgv.ball5X64>mgv.getWidth()) 
			{ 
				mgv.ball5X64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball5vx64 = 0;
				ball5vy64 = 0;
			} 
			if(mgv.ball5Y64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball5Y64 =mgv.getHeight(); 
				ball5vx64 = 0;
				ball5vy64 = 0;
			}
			else if(mgv.ball5Y64>mgv.getHeight()) 
			{ 
				mgv.ball5Y64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball5vx64 = 0;
				ball5vy64 = 0;
			} 
			}
			if(mgv.gold_cnt >= 5){
				if(mgv.ball6X64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball6X64 =mgv.getWidth(); 
				ball6vx64 = 0;
				ball6vy64 = 0;
			}
			else if(mgv.ball6X64>mgv.getWidth()) 
			{ 
				mgv.ball6X64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball6vx64 = 0;
				ball6vy64 = 0;
			} 
			if(mgv.ball6Y64<0-mgv.ballSize64*(mgv.disDensity))  
			{ 
				mgv.ball6Y64 =mgv.getHeight(); 
				ball6vx64 = 0;
				ball6vy64 = 0;
			}
			else if(mgv.ball6Y64>mgv.getHeight()) 
			{ 
				mgv.ball6Y64 = (int)(-mgv.ballSize64*mgv.disDensity); 
				ball6vx64 = 0;
				ball6vy64 = 0;
			} 
			}
			
			//计算各球的中心点
			double cx = mgv.ballX64+mgv.ballSize64/2*mgv.disDensity;
			// Hole tests use the ball centre, offset from the top-left position by half the scaled
			// ball size. Centres of balls not yet in play are still computed, but their tests
			// below are gated on gold_cnt.
			double cy = mgv.ballY64+mgv.ballSize64/2*mgv.disDensity;
			double cx2 = mgv.ball2X64+mgv.ballSize64/2*mgv.disDensity;
			double cy2 = mgv.ball2Y64+mgv.ballSize64/2*mgv.disDensity;
			double cx3 = mgv.ball3X64+mgv.ballSize64/2*mgv.disDensity;
			double cy3 = mgv.ball3Y64+mgv.ballSize64/2*mgv.disDensity;
			double cx4 = mgv.ball4X64+mgv.ballSize64/2*mgv.disDensity;
			double cy4 = mgv.ball4Y64+mgv.ballSize64/2*mgv.disDensity;
			double cx5 = mgv.ball5X64+mgv.ballSize64/2*mgv.disDensity;
			double cy5 = mgv.ball5Y64+mgv.ballSize64/2*mgv.disDensity;
			double cx6 = mgv.ball6X64+mgv.ballSize64/2*mgv.disDensity;
			double cy6 = mgv.ball6Y64+mgv.ballSize64/2*mgv.disDensity;
			
			//白球判断
			if (!mgv.ball64Gone && !mgv.pick_goldRed_flag) {
				// Each ball has one pickup box and falls in the other four; the white ball
				// collects in the red box, so red is the box missing here. Once a ball's gold is
				// picked, its pick flag also switches off its hole test, so that ball can no
				// longer fall.
				if (cx >= mgv.holeX64 && cx <= mgv.holeX64 + mgv.hole64W
						&& cy >= mgv.holeY64 && cy <= mgv.holeY64 + mgv.hole64H
						|| cx >= mgv.holeX64Green	&& cx <= mgv.holeX64Green + mgv.hole64W
						&& cy >= mgv.holeY64Green && cy <= mgv.holeY64Green + mgv.hole64H
						|| cx >= mgv.holeX64Blue	&& cx <= mgv.holeX64Blue + mgv.hole64W
						&& cy >= mgv.holeY64Blue && cy <= mgv.holeY64Blue + mgv.hole64H
						|| cx >= mgv.holeX64Orange	&& cx <= mgv.holeX64Orange + mgv.hole64W
						&& cy >= mgv.holeY64Orange && cy <= mgv.holeY64Orange + mgv.hole64H
				    ){
					mgv.ball64Gone = true;
				}
			}
			// Any ball falling sets the same ball64Gone flag, so losing an extra ball ends the
			// round like losing the white one. Each ball skips only its own pickup box: main for
			// balls 2 and 6, orange for 3, green for 4, blue for 5. The else-if chain after ball 2
			// stops at the first match, which is enough because every branch sets the same flag.
			if (!mgv.ball64Gone && !mgv.pick_gold1_flag && mgv.gold_cnt >= 1
					&& (cx2 >= mgv.holeX64Red	&& cx2 <= mgv.holeX64Red + mgv.hole64W
						&& cy2 >= mgv.holeY64Red && cy2 <= mgv.holeY64Red + mgv.hole64H
						|| cx2 >= mgv.holeX64Green	&& cx2 <= mgv.holeX64Green + mgv.hole64W
						&& cy2 >= mgv.holeY64Green && cy2 <= mgv.holeY64Green + mgv.hole64H
						|| cx2 >= mgv.holeX64Blue	&& cx2 <= mgv.holeX64Blue + mgv.hole64W
						&& cy2 >= mgv.holeY64Blue && cy2 <= mgv.holeY64Blue + mgv.hole64H
						|| cx2 >= mgv.holeX64Orange	&& cx2 <= mgv.holeX64Orange + mgv.hole64W
						&& cy2 >= mgv.holeY64Orange && cy2 <= mgv.holeY64Orange + mgv.hole64H
				    )) {
					mgv.ball64Gone = true;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold2_flag && mgv.gold_cnt >= 2
					&& (cx3 >= mgv.holeX64Red	&& cx3 <= mgv.holeX64Red + mgv.hole64W
						&& cy3 >= mgv.holeY64Red && cy3 <= mgv.holeY64Red + mgv.hole64H
						|| cx3 >= mgv.holeX64Green	&& cx3 <= mgv.holeX64Green + mgv.hole64W
						&& cy3 >= mgv.holeY64Green && cy3 <= mgv.holeY64Green + mgv.hole64H
						|| cx3 >= mgv.holeX64Blue	&& cx3 <= mgv.holeX64Blue + mgv.hole64W
						&& cy3 >= mgv.holeY64Blue && cy3 <= mgv.holeY64Blue + mgv.hole64H
						|| cx3 >= mgv.holeX64	&& cx3 <= mgv.holeX64 + mgv.hole64W
						&& cy3 >= mgv.holeY64 && cy3 <= mgv.holeY64 + mgv.hole64H
				    )) {
					mgv.ball64Gone = true;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold3_flag && mgv.gold_cnt >= 3
					&& (cx4 >= mgv.holeX64Red	&& cx4 <= mgv.holeX64Red + mgv.hole64W
						&& cy4 >= mgv.holeY64Red && cy4 <= mgv.holeY64Red + mgv.hole64H
						|| cx4 >= mgv.holeX64	&& cx4 <= mgv.holeX64 + mgv.hole64W
						&& cy4 >= mgv.holeY64 && cy4 <= mgv.holeY64 + mgv.hole64H
						|| cx4 >= mgv.holeX64Blue	&& cx4 <= mgv.holeX64Blue + mgv.hole64W
						&& cy4 >= mgv.holeY64Blue && cy4 <= mgv.holeY64Blue + mgv.hole64H
						|| cx4 >= mgv.holeX64Orange	&& cx4 <= mgv.holeX64Orange + mgv.hole64W
						&& cy4 >= mgv.holeY64Orange && cy4 <= mgv.holeY64Orange + mgv.hole64H
				    )) {
					mgv.ball64Gone = true;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold4_flag && mgv.gold_cnt >= 4
					&& (cx5 >= mgv.holeX64Red	&& cx5 <= mgv.holeX64Red + mgv.hole64W
						&& cy5 >= mgv.holeY64Red && cy5 <= mgv.holeY64Red + mgv.hole64H
						|| cx5 >= mgv.holeX64	&& cx5 <= mgv.holeX64 + mgv.hole64W
						&& cy5 >= mgv.holeY64 && cy5 <= mgv.holeY64 + mgv.hole64H
						|| cx5 >= mgv.holeX64Green	&& cx5 <= mgv.holeX64Green + mgv.hole64W
						&& cy5 >= mgv.holeY64Green && cy5 <= mgv.holeY64Green + mgv.hole64H
						|| cx5 >= mgv.holeX64Orange	&& cx5 <= mgv.holeX64Orange + mgv.hole64W
						&& cy5 >= mgv.holeY64Orange && cy5 <= mgv.holeY64Orange + mgv.hole64H
				    )) {
					mgv.ball64Gone = true;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold5_flag && mgv.gold_cnt >= 5
					&& (cx6 >= mgv.holeX64Red	&& cx6 <= mgv.holeX64Red + mgv.hole64W
						&& cy6 >= mgv.holeY64Red && cy6 <= mgv.holeY64Red + mgv.hole64H
						|| cx6 >= mgv.holeX64Orange	&& cx6 <= mgv.holeX64Orange + mgv.hole64W
						&& cy6 >= mgv.holeY64Orange && cy6 <= mgv.holeY64Orange + mgv.hole64H
						|| cx6 >= mgv.holeX64Green	&& cx6 <= mgv.holeX64Green + mgv.hole64W
						&& cy6 >= mgv.holeY64Green && cy6 <= mgv.holeY64Green + mgv.hole64H
						|| cx6 >= mgv.holeX64Blue	&& cx6 <= mgv.holeX64Blue + mgv.hole64W
						&& cy6 >= mgv.holeY64Blue && cy6 <= mgv.holeY64Blue + mgv.hole64H
				    )) {
					mgv.ball64Gone = true;
			}
			
			//拾取金球判断
			if (!mgv.ball64Gone && !mgv.pick_goldRed_flag
					&& cx >= mgv.holeX64Red	&& cx <= mgv.holeX64Red + mgv.hole64W
					&& cy >= mgv.holeY64Red && cy <= mgv.holeY64Red + mgv.hole64H
				) {
					// Pickups form one else-if chain, so at most one gold is counted per pass, and
					// each flag makes a ball resting in its box count only once. Here the white
					// ball in the red box unlocks ball 2.
					mgv.pick_goldRed_flag = true;
					mgv.gold_cnt += 1;
					playingThreadSPL(R.raw.coin03, 50);
					// Reaching max_gold_cnt sets pass_flag and plays a second sound; the loop
					// itself keeps running.
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}
					// The newly unlocked ball starts from rest and begins moving on the next pass,
					// because gold_cnt now meets its threshold.
					ball2vx64 = 0;
					ball2vy64 = 0;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold1_flag
					&& cx2 >= mgv.holeX64	&& cx2 <= mgv.holeX64 + mgv.hole64W
					&& cy2 >= mgv.holeY64 && cy2 <= mgv.holeY64 + mgv.hole64H
				) {
					// Ball 2 in the main box unlocks ball 3; likewise ball 3 collects in orange,
					// ball 4 in green, ball 5 in blue and ball 6 in the main box, each unlocking
					// the next.
					mgv.pick_gold1_flag = true;
					mgv.gold_cnt += 1;
					playingThreadSPL(R.raw.coin03, 50);
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}
					ball3vx64 = 0;
					ball3vy64 = 0;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold2_flag
					&& cx3 >= mgv.holeX64Orange	&& cx3 <= mgv.holeX64Orange + mgv.hole64W
					&& cy3 >= mgv.holeY64Orange && cy3 <= mgv.holeY64Orange + mgv.hole64H
				) {
					mgv.gold_cnt += 1;
					mgv.pick_gold2_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}
					ball4vx64 = 0;
					ball4vy64 = 0;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold3_flag
					&& cx4 >= mgv.holeX64Green	&& cx4 <= mgv.holeX64Green + mgv.hole64W
					&& cy4 >= mgv.holeY64Green && cy4 <= mgv.holeY64Green + mgv.hole64H
				) {
					mgv.gold_cnt += 1;
					mgv.pick_gold3_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}
					ball5vx64 = 0;
					ball5vy64 = 0;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold4_flag
					&& cx5 >= mgv.holeX64Blue	&& cx5 <= mgv.holeX64Blue + mgv.hole64W
					&& cy5 >= mgv.holeY64Blue && cy5 <= mgv.holeY64Blue + mgv.hole64H
				) {
					mgv.gold_cnt += 1;
					mgv.pick_gold4_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}
					ball6vx64 = 0;
					ball6vy64 = 0;
			}
			else if (!mgv.ball64Gone && !mgv.pick_gold5_flag
					&& cx6 >= mgv.holeX64	&& cx6 <= mgv.holeX64 + mgv.hole64W
					&& cy6 >= mgv.holeY64 && cy6 <= mgv.holeY64 + mgv.hole64H
				) {
					// The sixth ball's pickup unlocks no further ball, so no velocity is reset.
					mgv.gold_cnt += 1;
					mgv.pick_gold5_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if (mgv.gold_cnt >= mgv.max_gold_cnt) {
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);
					}
			}
			else if(mgv.ball64Gone){
				// Reached only when ball64Gone was set during this pass, since the whole block is
				// skipped from the next pass on, so the falling sound plays once.
				playingThreadSPL(R.raw.falling2, 50);
			}

			try{ 
					// Paces each movement pass; velocity growth and hole motion are counted per
					// pass, so changing this changes the game speed.
					Thread.sleep(4);
			}
			catch(Exception e){
			// An interrupt during the pause is only printed and the loop goes on, so the thread
			// ends only when flag is cleared.
			e.printStackTrace(); 
			}	
			} 
		}	
	}
}
