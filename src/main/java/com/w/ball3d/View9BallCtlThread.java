/*
 * Runs the physics and rules loop of a seven-ball game on a background thread. It reads the shared
 * GameView9 object and writes back ball and hole positions, scored flags, the coin count and the
 * pass and gone states. Each step adds the view's dx64 and dy64 values to every ball's velocity,
 * slides both holes back and forth, moves and wraps the balls, resolves touching pairs, then tests
 * ball centers against the two hole rectangles. Velocities live in this thread's fields, while
 * positions live on the view, where drawing code can read them. Sounds go through
 * playingThreadSPL, and the loop ends only when flag is cleared.
 */
package com.w.ball3d;

public class View9BallCtlThread extends Thread {
	ball3DActivity activity;
	/**
	 * Read at the top of every loop pass. Setting it false from another thread ends run() after
	 * the current pass, and volatile makes that write visible to this thread without locking.
	 */
	volatile boolean flag = true; // 是否继续进行的标志位
	/**
	 * Ball 1 velocity in pixels per step, kept as double so that small per-step increments add up
	 * before the int cast in run() turns them into whole-pixel movement.
	 */
	double vx64 = 0, vy64 = 0;// 1号球速度
	/**
	 * Balls 2 to 7 follow the same rules as ball 1: each velocity is reset to 0 on the axis where
	 * its ball wraps, and is replaced by a shared average after a collision.
	 */
	double ball2vx64 = 0, ball2vy64 = 0; // 2号球速度
	double ball3vx64 = 0, ball3vy64 = 0;// 3号球速度
	double ball4vx64 = 0, ball4vy64 = 0; // 4号球速度
	double ball5vx64 = 0, ball5vy64 = 0; // 5号球速度
	double ball6vx64 = 0, ball6vy64 = 0; // 6号球速度
	double ball7vx64 = 0, ball7vy64 = 0; // 7号球速度
	boolean inR = false;
	boolean vCollision = false;	//碰撞状态标志位
	/**
	 * Set true, with intoHole64_2 cleared, only when ball 1's center lands in the holeX64
	 * rectangle.
	 */
	boolean intoHole64 = false;//1号球是否落入目地洞
	/**
	 * Set true, with intoHole64 cleared, when one of balls 2 to 7 lands in the holeX64Red
	 * rectangle, so the pair records which test made ball64Gone true.
	 */
	boolean intoHole64_2 = false;//其余球是否落入障碍洞
	boolean intoHole64_3 = false;
	boolean intoHole84 = false;
	GameView9 mgv;//视图对象引用
	/**
	 * Created once in the constructor and shared by every short-lived thread that playingThreadSPL
	 * starts.
	 */
	private SoundPoolPlayerRec sound;
	/**
	 * Only stores the view and prepares the sound player; no stepping happens until start() runs
	 * the loop on its own thread.
	 */
	public View9BallCtlThread(GameView9 mgv) {
		this.mgv=mgv;		
		sound = new SoundPoolPlayerRec(mgv.activity); 
	}
	/**
	 * Plays a raw sound resource on a newly started thread so that the physics loop never waits
	 * for playback. Every call makes a fresh thread, so a step that scores and passes starts two
	 * threads, one for the coin sound and one for the pass sound.
	 */
	public void playingThreadSPL(int rawWavID, long wavDelay){
	  new Thread(){
			  public void run(){		  
				sound.playShortResource(rawWavID);
			  }
	  }.start();
	}

	@Override
	public void run() {
		// Each pass in which the guard below holds is one simulation step; velocities and
		// displacements are all measured per step, not per second.
		while (flag) {
			// Steps only while the view is not stopped and ball 64Gone is false. Once a hole test
			// sets ball64Gone, every later pass skips the whole body, including the pause at its
			// end.
			if(!mgv.stop_flag && mgv.ball64Gone==false){//如果1号球未落洞
				// Scale from the input to velocity change. With dx64 = 3 and disDensityTmp = 2,
				// each step adds 3 * 0.01 * 2 / 3 = 0.02 to vx64 and to every other ball's x
				// velocity.
				float vfac=0.01f;
				// The view's input is read once per step into locals, so all seven balls use the
				// same value even if the view changes mid-step. These locals later become each
				// ball's displacement and are kept for rollback.
				int dx64 = mgv.dx64;// 迭代图元坐标时的增量
				int dy64 = mgv.dy64;
				int ball2dx64 = mgv.dx64;//所有球的X轴方向给的都一样
				int ball2dy64 = mgv.dy64;
				int ball3dx64 = mgv.dx64;
				int ball3dy64 = mgv.dy64;
				int ball4dx64 = mgv.dx64;
				int ball4dy64 = mgv.dy64;
				int ball5dx64 = mgv.dx64;
				int ball5dy64 = mgv.dy64;
				int ball6dx64 = mgv.dx64;
				int ball6dy64 = mgv.dy64;
				int ball7dx64 = mgv.dx64;
				int ball7dy64 = mgv.dy64;
		
				// Velocity grows by the same scaled input every step and is never damped here. A
				// steady input keeps speeding a ball up until a wrap or a collision changes its
				// velocity.
				vx64 = vx64 + dx64*vfac*mgv.disDensityTmp/3;// 根据dx修正后的速度
				vy64 = vy64 + dy64*vfac*mgv.disDensityTmp/3; // 根据dy修正后的速度
				
				// Every other ball gets the identical increment, so ball velocities differ only
				// through wraps and collision averaging.
				ball2vx64 = ball2vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball2vy64 = ball2vy64 + dy64*vfac*mgv.disDensityTmp/3;
				ball3vx64 = ball3vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball3vy64 = ball3vy64 + dy64*vfac*mgv.disDensityTmp/3;
				ball4vx64 = ball4vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball4vy64 = ball4vy64 + dy64*vfac*mgv.disDensityTmp/3;
				ball5vx64 = ball5vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball5vy64 = ball5vy64 + dy64*vfac*mgv.disDensityTmp/3;
				ball6vx64 = ball6vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball6vy64 = ball6vy64 + dy64*vfac*mgv.disDensityTmp/3;
				ball7vx64 = ball7vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball7vy64 = ball7vy64 + dy64*vfac*mgv.disDensityTmp/3;
				// holeX64 moves by holeX64_step_value each step, and the two tests below flip that
				// step at the ends. With maxWidthPixels = 1080 and hole64W = 100, the step turns
				// to -1 at 930 and to +1 at 50, so the hole bounces between those positions.
				mgv.holeX64 = mgv.holeX64 + mgv.holeX64_step_value; //目地洞横坐标往返移动
				if(mgv.holeX64 >= mgv.maxWidthPixels-mgv.hole64W*1.5) mgv.holeX64_step_value = -1;
				if(mgv.holeX64 <=mgv.hole64W/2) mgv.holeX64_step_value = 1;
				// The red hole bounces over the same span with its own position and step value, so
				// the two holes move independently.
				mgv.holeX64Red = mgv.holeX64Red + mgv.holeX64Red_step_value; //障碍洞横坐标往返移动
				if(mgv.holeX64Red >= mgv.maxWidthPixels-mgv.hole64W*1.5) mgv.holeX64Red_step_value = -1;
				if(mgv.holeX64Red <=mgv.hole64W/2) mgv.holeX64Red_step_value = 1;
				
				// Displacement is the input plus velocity, cut toward zero by the int cast. With
				// dx64 = 2 and vx64 = 1.7 the ball moves 3 pixels; with dx64 = 0 and vx64 = -0.9
				// it moves 0. The collision code subtracts exactly this value to undo the move.
				dx64 = (int) (dx64 + vx64);// 迭代小球的横坐标
				dy64 = (int) (dy64 + vy64);// 迭代小球的纵坐标
				//更新球位置
				mgv.ballX64 = mgv.ballX64 + dx64;
				mgv.ballY64 = mgv.ballY64 + dy64;
				
				// Balls 2 to 7 move the same way, each with its own velocity. Each displacement is
				// kept in its own local so that only that ball's move can be undone.
				ball2dx64 = (int) (ball2dx64 + ball2vx64);// 2号球的横纵坐标
				ball2dy64 = (int) (ball2dy64 + ball2vy64);
				mgv.ball2X64 = mgv.ball2X64 + ball2dx64;
				mgv.ball2Y64 = mgv.ball2Y64 + ball2dy64;
				
				ball3dx64 = (int) (ball3dx64 + ball3vx64);// 3号球的横纵坐标
				ball3dy64 = (int) (ball3dy64 + ball3vy64);
				mgv.ball3X64 = mgv.ball3X64 + ball3dx64;
				mgv.ball3Y64 = mgv.ball3Y64 + ball3dy64;
				
				ball4dx64 = (int) (ball4dx64 + ball4vx64);// 4号球的横纵坐标
				ball4dy64 = (int) (ball4dy64 + ball4vy64);
				mgv.ball4X64 = mgv.ball4X64 + ball4dx64;
				mgv.ball4Y64 = mgv.ball4Y64 + ball4dy64;						
				
				ball5dx64 = (int) (ball5dx64 + ball5vx64);// 5号球的横纵坐标
				ball5dy64 = (int) (ball5dy64 + ball5vy64);
				mgv.ball5X64 = mgv.ball5X64 + ball5dx64;
				mgv.ball5Y64 = mgv.ball5Y64 + ball5dy64;
				
				ball6dx64 = (int) (ball6dx64 + ball6vx64);// 6号球的横纵坐标
				ball6dy64 = (int) (ball6dy64 + ball6vy64);
				mgv.ball6X64 = mgv.ball6X64 + ball6dx64;
				mgv.ball6Y64 = mgv.ball6Y64 + ball6dy64;
				
				ball7dx64 = (int) (ball7dx64 + ball7vx64);// 7号球的横纵坐标
				ball7dy64 = (int) (ball7dy64 + ball7vy64);
				mgv.ball7X64 = mgv.ball7X64 + ball7dx64;
				mgv.ball7Y64 = mgv.ball7Y64 + ball7dy64;						
									
				// A ball more than two scaled widths (ballSize64 * disDensity) past the left edge
				// reappears one width past the right edge, and the reverse. With ballSize64 = 20
				// and disDensity = 2, the left limit is -80 and the jump target is width + 40.
				// Each target sits exactly on the other side's limit, and both tests are strict,
				// so the ball does not wrap straight back next step.
				if(mgv.ballX64 < 0f -mgv.ballSize64*mgv.disDensity*2) {// 如果图元出左侧边界，从右侧重新出现
					mgv.ballX64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					// Only the velocity on the crossed axis is zeroed, so the ball re-enters
					// without its built-up speed there but keeps its speed on the other axis.
					vx64=0;
				}else if(mgv.ballX64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){ // 如果图元出右侧边界，从左侧重新出现
					mgv.ballX64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    vx64=0;
				}
				 // The vertical wrap uses getHeight() with the same margins. The X and Y tests are
				 // independent, so a ball past a corner can wrap on both axes in one step.
				 if(mgv.ballY64 < 0f -mgv.ballSize64*mgv.disDensity*2) {// 如果图元出上侧边界，从下侧重新出现
					mgv.ballY64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					vy64=0;
				}else if(mgv.ballY64 > (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){ // 如果图元出下侧边界，从上侧重新出现
					mgv.ballY64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					vy64=0;
				}
			//其余各球越界处理
				if(mgv.ball2X64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					mgv.ball2X64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					ball2vx64=0;
				}else if(mgv.ball2X64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
					mgv.ball2X64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    ball2vx64=0;
				}
				 if(mgv.ball2Y64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					mgv.ball2Y64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					ball2vy64=0;
				}else if(mgv.ball2Y64 > (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
					mgv.ball2Y64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					ball2vy64=0;
				}
				 
				 if(mgv.ball3X64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball3X64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					ball3vx64=0;
				}else if(mgv.ball3X64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
					mgv.ball3X64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    ball3vx64=0;
				}
				 if(mgv.ball3Y64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball3Y64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					ball3vy64=0;
				}else if(mgv.ball3Y64 > (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
					mgv.ball3Y64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					ball3vy64=0;
				}
				 
				 if(mgv.ball4X64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball4X64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					ball4vx64=0;
				}else if(mgv.ball4X64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
					mgv.ball4X64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    ball4vx64=0;
				}
				 if(mgv.ball4Y64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball4Y64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					ball4vy64=0;
				}else if(mgv.ball4Y64 > (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
					mgv.ball4Y64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					ball4vy64=0;
				}	
				 if(mgv.ball5X64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball5X64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					ball5vx64=0;
				}else if(mgv.ball5X64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
					mgv.ball5X64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    ball5vx64=0;
				}
				 if(mgv.ball5Y64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball5Y64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					ball5vy64=0;
				}else if(mgv.ball5Y64 > (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
					mgv.ball5Y64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					ball5vy64=0;
				}		
				 if(mgv.ball6X64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball6X64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					ball6vx64=0;
				}else if(mgv.ball6X64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
					mgv.ball6X64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    ball6vx64=0;
				}
				 if(mgv.ball6Y64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball6Y64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					ball6vy64=0;
				}else if(mgv.ball6Y64 > (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
					mgv.ball6Y64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					ball6vy64=0;
				}
				 if(mgv.ball7X64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball7X64 = (int) (mgv.getWidth()+mgv.ballSize64*mgv.disDensity);
					ball7vx64=0;
				}else if(mgv.ball7X64 > mgv.getWidth()+mgv.ballSize64*mgv.disDensity){
					mgv.ball7X64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
				    ball7vx64=0;
				}
				 if(mgv.ball7Y64 < 0f -mgv.ballSize64*mgv.disDensity*2) {
					 mgv.ball7Y64 = (int) (mgv.getHeight()+mgv.ballSize64*mgv.disDensity);
					 ball7vy64=0;
				}else if(mgv.ball7Y64 > (mgv.getHeight()+mgv.ballSize64*mgv.disDensity)){
					mgv.ball7Y64 = (int) (-mgv.ballSize64*mgv.disDensity*2);
					ball7vy64=0;
				}			
//球间碰撞检测
				double cx, cy,cx2, cy2,cx3, cy3,cx4, cy4,cx5, cy5,cx6, cy6,cx7, cy7; //各球的中心点坐标
				 // Centers are the stored top-left positions plus half the scaled ball size. Every
				 // collision and hole test below uses these centers rather than the stored
				 // positions.
				 cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;
				 // Ball 1 takes part in collisions only while pick_goldRed_flag is false. Once it
				 // has scored in the red hole, it is also skipped by every hole test, though it
				 // still moves and wraps.
				 if(mgv.pick_goldRed_flag==false){//如果1号球未进障碍洞
					 //如果2号球未进洞且两者发生碰撞，速度较快的球退回上一次移动，两球速度取平均
				 	 if(!mgv.pick_gold1_flag && 
							 Math.sqrt((cx - cx2) * (cx - cx2) + (cy - cy2) * (cy - cy2)) <= mgv.ballSize64 * mgv.disDensity) {
						 // Two balls touch when their center distance is at most one scaled ball
						 // size, the sum of two radii. Of a touching pair, the ball with the
						 // larger squared speed undoes this step's move, and a tie sends ball 1
						 // back. Comparing squared speeds avoids two square roots.
						 if (vx64*vx64+vy64*vy64 >= ball2vx64*ball2vx64+ball2vy64*ball2vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ballY64 = mgv.ballY64 - dy64; // 退回上一次移动
							mgv.ballX64 = mgv.ballX64 - dx64; // 退回上一次移动
							
							// Refreshing the center right after the rollback means ball 1's checks
							// against balls 3 to 7 below see its restored place.
							cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64; // 退回上一次移动
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64; // 退回上一次移动
	
							// Mirror case: ball 2 undoes its own move, and its center is refreshed
							// for its later pair checks in this step.
							cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						// Both balls then share the average velocity. Ball 1 at (2, 0) meeting a
						// still ball 2 leaves both at (1, 0). The average is written back at once,
						// so ball 1's later pairs in this step start from it.
						vx64 = (vx64+ball2vx64) / 2; // x轴方向的速度取平均
						vy64 = (vy64+ball2vy64) / 2; // y轴方向的速度取平均
						
						ball2vx64 = vx64;
						ball2vy64 = vy64;
					}//如果3号球未进洞且两者发生碰撞
				 	 // Each ball's test is gated by the flag numbered one below it:
				 	 // pick_gold2_flag for ball 3, up to pick_gold6_flag for ball 7. These are the
				 	 // flags set when that ball scores, so a scored ball no longer collides.
				 	 if(!mgv.pick_gold2_flag && 				 	 
							 Math.sqrt((cx - cx3) * (cx - cx3) + (cy - cy3) * (cy - cy3)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (vx64*vx64+vy64*vy64 >= ball3vx64*ball3vx64+ball3vy64*ball3vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ballY64 = mgv.ballY64 - dy64; // 退回上一次移动
							mgv.ballX64 = mgv.ballX64 - dx64; // 退回上一次移动
							
							cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64; // 退回上一次移动
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64; // 退回上一次移动
	
							cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						vx64 = (vx64+ball3vx64) / 2; // x轴方向的速度取平均
						vy64 = (vy64+ball3vy64) / 2; // y轴方向的速度取平均
						
						ball3vx64 = vx64;
						ball3vy64 = vy64;
					}	
				 	//如果4号球未进洞且两者发生碰撞
				 	 if(!mgv.pick_gold3_flag && Math.sqrt((cx - cx4) * (cx - cx4) + (cy - cy4) * (cy - cy4)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (vx64*vx64+vy64*vy64 >= ball4vx64*ball4vx64+ball4vy64*ball4vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ballY64 = mgv.ballY64 - dy64; // 退回上一次移动
							mgv.ballX64 = mgv.ballX64 - dx64; // 退回上一次移动
							
							cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64; // 退回上一次移动
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64; // 退回上一次移动
	
							cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						vx64 = (vx64+ball4vx64) / 2; // x轴方向的速度取平均
						vy64 = (vy64+ball4vy64) / 2; // y轴方向的速度取平均
						
						ball4vx64 = vx64;
						ball4vy64 = vy64;
					}
				 	 
				 	//如果5号球未进洞且两者发生碰撞
					 if(!mgv.pick_gold4_flag && 
							 Math.sqrt((cx - cx5) * (cx - cx5) + (cy - cy5) * (cy - cy5)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (vx64*vx64+vy64*vy64 >= ball5vx64*ball5vx64+ball5vy64*ball5vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ballY64 = mgv.ballY64 - dy64; // 退回上一次移动
							mgv.ballX64 = mgv.ballX64 - dx64; // 退回上一次移动
							
							cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball5Y64 = mgv.ball5Y64 - ball5dy64; // 退回上一次移动
							mgv.ball5X64 = mgv.ball5X64 - ball5dx64; // 退回上一次移动
	
							cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						vx64 = (vx64+ball5vx64) / 2; // x轴方向的速度取平均
						vy64 = (vy64+ball5vy64) / 2; // y轴方向的速度取平均
						
						ball5vx64 = vx64;
						ball5vy64 = vy64;
					}
					 
					 //如果6号球未进洞且两者发生碰撞
					 if(!mgv.pick_gold5_flag && 
							 Math.sqrt((cx - cx6) * (cx - cx6) + (cy - cy6) * (cy - cy6)) <= mgv.ballSize64 * mgv.disDensity) {
						 // Same rule for ball 6. Velocities from earlier averages in this step
						 // feed both the speed comparison and the new average.
						 if (vx64*vx64+vy64*vy64 >= ball6vx64*ball6vx64+ball6vy64*ball6vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ballY64 = mgv.ballY64 - dy64; // 退回上一次移动
							mgv.ballX64 = mgv.ballX64 - dx64; // 退回上一次移动
							
							cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball6Y64 = mgv.ball6Y64 - ball6dy64; // 退回上一次移动
							mgv.ball6X64 = mgv.ball6X64 - ball6dx64; // 退回上一次移动
	
							cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						vx64 = (vx64+ball6vx64) / 2; // x轴方向的速度取平均
						vy64 = (vy64+ball6vy64) / 2; // y轴方向的速度取平均
						
						ball6vx64 = vx64;
						ball6vy64 = vy64;
					}
					 //如果7号球未进洞且两者发生碰撞
					 if(!mgv.pick_gold6_flag && 
							 Math.sqrt((cx - cx7) * (cx - cx7) + (cy - cy7) * (cy - cy7)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (vx64*vx64+vy64*vy64 >= ball7vx64*ball7vx64+ball7vy64*ball7vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ballY64 = mgv.ballY64 - dy64; // 退回上一次移动
							mgv.ballX64 = mgv.ballX64 - dx64; // 退回上一次移动
							
							cx = mgv.ballX64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy = mgv.ballY64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball7Y64 = mgv.ball7Y64 - ball7dy64; // 退回上一次移动
							mgv.ball7X64 = mgv.ball7X64 - ball7dx64; // 退回上一次移动
	
							cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						vx64 = (vx64+ball7vx64) / 2; // x轴方向的速度取平均
						vy64 = (vy64+ball7vy64) / 2; // y轴方向的速度取平均
						
						ball7vx64 = vx64;
						ball7vy64 = vy64;
					}
				 }
					 //如果2号球未进洞，检测其与3，4，5，6，7号球的碰撞
					 if(mgv.pick_gold1_flag==false){
					 if(mgv.pick_gold2_flag==false && 
							 Math.sqrt((cx2 - cx3) * (cx2 - cx3) + (cy2 - cy3) * (cy2 - cy3)) <= mgv.ballSize64 * mgv.disDensity) {
						 // Here ball 2 plays the part ball 1 played above: on a tie in squared
						 // speed, ball 2 is the one sent back.
						 if (ball2vx64*ball2vx64+ball2vy64*ball2vy64 >= ball3vx64*ball3vx64+ball3vy64*ball3vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64; // 退回上一次移动
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64; // 退回上一次移动
							
							cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64; // 退回上一次移动
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64; // 退回上一次移动
	
							cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						// The average is stored in ball 2 first and then copied to the other ball,
						// which gives both the same result as the ball 1 pairs.
						ball2vx64 = (ball2vx64+ball3vx64) / 2; // x轴方向的速度取平均
						ball2vy64 = (ball2vy64+ball3vy64) / 2; // y轴方向的速度取平均
						
						ball3vx64 = ball2vx64;
						ball3vy64 = ball2vy64;
					}
					 
					 if(mgv.pick_gold3_flag==false && 
							 Math.sqrt((cx2 - cx4) * (cx2 - cx4) + (cy2 - cy4) * (cy2 - cy4)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball2vx64*ball2vx64+ball2vy64*ball2vy64 >= ball4vx64*ball4vx64+ball4vy64*ball4vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64; // 退回上一次移动
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64; // 退回上一次移动
							
							cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64; // 退回上一次移动
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64; // 退回上一次移动
	
							cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball2vx64 = (ball2vx64+ball4vx64) / 2; // x轴方向的速度取平均
						ball2vy64 = (ball2vy64+ball4vy64) / 2; // y轴方向的速度取平均
						
						ball4vx64 = ball2vx64;
						ball4vy64 = ball2vy64;
					}
					 
					 if(mgv.pick_gold4_flag==false && 
							 Math.sqrt((cx2 - cx5) * (cx2 - cx5) + (cy2 - cy5) * (cy2 - cy5)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball2vx64*ball2vx64+ball2vy64*ball2vy64 >= ball5vx64*ball5vx64+ball5vy64*ball5vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64; // 退回上一次移动
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64; // 退回上一次移动
							
							cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball5Y64 = mgv.ball5Y64 - ball5dy64; // 退回上一次移动
							mgv.ball5X64 = mgv.ball5X64 - ball5dx64; // 退回上一次移动
	
							cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball2vx64 = (ball2vx64+ball5vx64) / 2; // x轴方向的速度取平均
						ball2vy64 = (ball2vy64+ball5vy64) / 2; // y轴方向的速度取平均
						
						ball5vx64 = ball2vx64;
						ball5vy64 = ball2vy64;
					}
					 
					 if(mgv.pick_gold5_flag==false && 
							 Math.sqrt((cx2 - cx6) * (cx2 - cx6) + (cy2 - cy6) * (cy2 - cy6)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball2vx64*ball2vx64+ball2vy64*ball2vy64 >= ball6vx64*ball6vx64+ball6vy64*ball6vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64; // 退回上一次移动
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64; // 退回上一次移动
							
							cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball6Y64 = mgv.ball6Y64 - ball6dy64; // 退回上一次移动
							mgv.ball6X64 = mgv.ball6X64 - ball6dx64; // 退回上一次移动
	
							cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball2vx64 = (ball2vx64+ball6vx64) / 2; // x轴方向的速度取平均
						ball2vy64 = (ball2vy64+ball6vy64) / 2; // y轴方向的速度取平均
						
						ball6vx64 = ball2vx64;
						ball6vy64 = ball2vy64;
					}
					 
					 if(mgv.pick_gold6_flag==false && 
							 Math.sqrt((cx2 - cx7) * (cx2 - cx7) + (cy2 - cy7) * (cy2 - cy7)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball2vx64*ball2vx64+ball2vy64*ball2vy64 >= ball7vx64*ball7vx64+ball7vy64*ball7vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball2Y64 = mgv.ball2Y64 - ball2dy64; // 退回上一次移动
							mgv.ball2X64 = mgv.ball2X64 - ball2dx64; // 退回上一次移动
							
							cx2 = mgv.ball2X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy2 = mgv.ball2Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball7Y64 = mgv.ball7Y64 - ball7dy64; // 退回上一次移动
							mgv.ball7X64 = mgv.ball7X64 - ball7dx64; // 退回上一次移动
	
							cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball2vx64 = (ball2vx64+ball7vx64) / 2; // x轴方向的速度取平均
						ball2vy64 = (ball2vy64+ball7vy64) / 2; // y轴方向的速度取平均
						
						ball7vx64 = ball2vx64;
						ball7vy64 = ball2vy64;
					}
					 }
					 
					 //如果3号球未进洞，检测其与4，5，6，7号球的碰撞
					 if(mgv.pick_gold2_flag==false){
					 // Ball 3 meets balls 4 to 7 only while ball 3 is unscored. Its pair with ball
					 // 2 was handled above, so each unordered pair is tested at most once per
					 // step.
					 if(mgv.pick_gold3_flag==false && 
							 Math.sqrt((cx3 - cx4) * (cx3 - cx4) + (cy3 - cy4) * (cy3 - cy4)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball3vx64*ball3vx64+ball3vy64*ball3vy64 >= ball4vx64*ball4vx64+ball4vy64*ball4vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64; // 退回上一次移动
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64; // 退回上一次移动
							
							cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64; // 退回上一次移动
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64; // 退回上一次移动
	
							cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball3vx64 = (ball3vx64+ball4vx64) / 2; // x轴方向的速度取平均
						ball3vy64 = (ball3vy64+ball4vy64) / 2; // y轴方向的速度取平均
						
						ball4vx64 = ball3vx64;
						ball4vy64 = ball3vy64;
					}
					 
					 if(mgv.pick_gold4_flag==false && 
							 Math.sqrt((cx3 - cx5) * (cx3 - cx5) + (cy3 - cy5) * (cy3 - cy5)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball3vx64*ball3vx64+ball3vy64*ball3vy64 >= ball5vx64*ball5vx64+ball5vy64*ball5vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64; // 退回上一次移动
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64; // 退回上一次移动
							
							cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball5Y64 = mgv.ball5Y64 - ball5dy64; // 退回上一次移动
							mgv.ball5X64 = mgv.ball5X64 - ball5dx64; // 退回上一次移动
	
							cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball3vx64 = (ball3vx64+ball5vx64) / 2; // x轴方向的速度取平均
						ball3vy64 = (ball3vy64+ball5vy64) / 2; // y轴方向的速度取平均
						
						ball5vx64 = ball3vx64;
						ball5vy64 = ball3vy64;
					}
					 
					 if(mgv.pick_gold5_flag==false && 
							 Math.sqrt((cx3 - cx6) * (cx3 - cx6) + (cy3 - cy6) * (cy3 - cy6)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball3vx64*ball3vx64+ball3vy64*ball3vy64 >= ball6vx64*ball6vx64+ball6vy64*ball6vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64; // 退回上一次移动
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64; // 退回上一次移动
							
							cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball6Y64 = mgv.ball6Y64 - ball6dy64; // 退回上一次移动
							mgv.ball6X64 = mgv.ball6X64 - ball6dx64; // 退回上一次移动
	
							cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball3vx64 = (ball3vx64+ball6vx64) / 2; // x轴方向的速度取平均
						ball3vy64 = (ball3vy64+ball6vy64) / 2; // y轴方向的速度取平均
						
						ball6vx64 = ball3vx64;
						ball6vy64 = ball3vy64;
					}
					 
					 if(mgv.pick_gold6_flag==false && 
							 Math.sqrt((cx3 - cx7) * (cx3 - cx7) + (cy3 - cy7) * (cy3 - cy7)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball3vx64*ball3vx64+ball3vy64*ball3vy64 >= ball7vx64*ball7vx64+ball7vy64*ball7vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball3Y64 = mgv.ball3Y64 - ball3dy64; // 退回上一次移动
							mgv.ball3X64 = mgv.ball3X64 - ball3dx64; // 退回上一次移动
							
							cx3 = mgv.ball3X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy3 = mgv.ball3Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball7Y64 = mgv.ball7Y64 - ball7dy64; // 退回上一次移动
							mgv.ball7X64 = mgv.ball7X64 - ball7dx64; // 退回上一次移动
	
							cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball3vx64 = (ball3vx64+ball7vx64) / 2; // x轴方向的速度取平均
						ball3vy64 = (ball3vy64+ball7vy64) / 2; // y轴方向的速度取平均
						
						ball7vx64 = ball3vx64;
						ball7vy64 = ball3vy64;
					}
					 }
					 
					 if(mgv.pick_gold3_flag==false){
					 // Ball 4 against balls 5 to 7, under the same scored-flag gating and rollback
					 // rule.
					 if(mgv.pick_gold4_flag==false && 
							 Math.sqrt((cx4 - cx5) * (cx4 - cx5) + (cy4 - cy5) * (cy4 - cy5)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball4vx64*ball4vx64+ball4vy64*ball4vy64 >= ball5vx64*ball5vx64+ball5vy64*ball5vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64; // 退回上一次移动
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64; // 退回上一次移动
							
							cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball5Y64 = mgv.ball5Y64 - ball5dy64; // 退回上一次移动
							mgv.ball5X64 = mgv.ball5X64 - ball5dx64; // 退回上一次移动
	
							cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball4vx64 = (ball4vx64+ball5vx64) / 2; // x轴方向的速度取平均
						ball4vy64 = (ball4vy64+ball5vy64) / 2; // y轴方向的速度取平均
						
						ball5vx64 = ball4vx64;
						ball5vy64 = ball4vy64;
					}
					 
					 if(mgv.pick_gold5_flag==false && 
							 Math.sqrt((cx4 - cx6) * (cx4 - cx6) + (cy4 - cy6) * (cy4 - cy6)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball4vx64*ball4vx64+ball4vy64*ball4vy64 >= ball6vx64*ball6vx64+ball6vy64*ball6vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64; // 退回上一次移动
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64; // 退回上一次移动
							
							cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball6Y64 = mgv.ball6Y64 - ball6dy64; // 退回上一次移动
							mgv.ball6X64 = mgv.ball6X64 - ball6dx64; // 退回上一次移动
	
							cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball4vx64 = (ball4vx64+ball6vx64) / 2; // x轴方向的速度取平均
						ball4vy64 = (ball4vy64+ball6vy64) / 2; // y轴方向的速度取平均
						
						ball6vx64 = ball4vx64;
						ball6vy64 = ball4vy64;
					}
					 
					 if(mgv.pick_gold6_flag==false && 
							 Math.sqrt((cx4 - cx7) * (cx4 - cx7) + (cy4 - cy7) * (cy4 - cy7)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball4vx64*ball4vx64+ball4vy64*ball4vy64 >= ball7vx64*ball7vx64+ball7vy64*ball7vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball4Y64 = mgv.ball4Y64 - ball4dy64; // 退回上一次移动
							mgv.ball4X64 = mgv.ball4X64 - ball4dx64; // 退回上一次移动
							
							cx4 = mgv.ball4X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy4 = mgv.ball4Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball7Y64 = mgv.ball7Y64 - ball7dy64; // 退回上一次移动
							mgv.ball7X64 = mgv.ball7X64 - ball7dx64; // 退回上一次移动
	
							cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball4vx64 = (ball4vx64+ball7vx64) / 2; // x轴方向的速度取平均
						ball4vy64 = (ball4vy64+ball7vy64) / 2; // y轴方向的速度取平均
						
						ball7vx64 = ball4vx64;
						ball7vy64 = ball4vy64;
					}
					 }
					 
					 if(mgv.pick_gold4_flag==false){
					 // Ball 5 against balls 6 and 7. In each pair, the faster ball or, on a tie,
					 // ball 5 undoes its move.
					 if(mgv.pick_gold5_flag==false && 
							 Math.sqrt((cx5 - cx6) * (cx5 - cx6) + (cy5 - cy6) * (cy5 - cy6)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball5vx64*ball5vx64+ball5vy64*ball5vy64 >= ball6vx64*ball6vx64+ball6vy64*ball6vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball5Y64 = mgv.ball5Y64 - ball5dy64; // 退回上一次移动
							mgv.ball5X64 = mgv.ball5X64 - ball5dx64; // 退回上一次移动
							
							cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball6Y64 = mgv.ball6Y64 - ball6dy64; // 退回上一次移动
							mgv.ball6X64 = mgv.ball6X64 - ball6dx64; // 退回上一次移动
	
							cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball5vx64 = (ball5vx64+ball6vx64) / 2; // x轴方向的速度取平均
						ball5vy64 = (ball5vy64+ball6vy64) / 2; // y轴方向的速度取平均
						
						ball6vx64 = ball5vx64;
						ball6vy64 = ball5vy64;
					}
					 
					 if(mgv.pick_gold6_flag==false && 
							 Math.sqrt((cx5 - cx7) * (cx5 - cx7) + (cy5 - cy7) * (cy5 - cy7)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball5vx64*ball5vx64+ball5vy64*ball5vy64 >= ball7vx64*ball7vx64+ball7vy64*ball7vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball5Y64 = mgv.ball5Y64 - ball5dy64; // 退回上一次移动
							mgv.ball5X64 = mgv.ball5X64 - ball5dx64; // 退回上一次移动
							
							cx5 = mgv.ball5X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy5 = mgv.ball5Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball7Y64 = mgv.ball7Y64 - ball7dy64; // 退回上一次移动
							mgv.ball7X64 = mgv.ball7X64 - ball7dx64; // 退回上一次移动
	
							cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball5vx64 = (ball5vx64+ball7vx64) / 2; // x轴方向的速度取平均
						ball5vy64 = (ball5vy64+ball7vy64) / 2; // y轴方向的速度取平均
						
						ball7vx64 = ball5vx64;
						ball7vy64 = ball5vy64;
					}
					 }
					 
					 // This last pair has no outer block for ball 6, so both scored flags are
					 // tested in one condition.
					 if(mgv.pick_gold5_flag==false && mgv.pick_gold6_flag==false && 
							 Math.sqrt((cx6 - cx7) * (cx6 - cx7) + (cy6 - cy7) * (cy6 - cy7)) <= mgv.ballSize64 * mgv.disDensity) {
						 if (ball6vx64*ball6vx64+ball6vy64*ball6vy64 >= ball7vx64*ball7vx64+ball7vy64*ball7vy64) {// 图元的速度不小于被碰的球的速度
							mgv.ball6Y64 = mgv.ball6Y64 - ball6dy64; // 退回上一次移动
							mgv.ball6X64 = mgv.ball6X64 - ball6dx64; // 退回上一次移动
							
							cx6 = mgv.ball6X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy6 = mgv.ball6Y64 + mgv.ballSize64 / 2 * mgv.disDensity;							
						}else{
							mgv.ball7Y64 = mgv.ball7Y64 - ball7dy64; // 退回上一次移动
							mgv.ball7X64 = mgv.ball7X64 - ball7dx64; // 退回上一次移动
	
							cx7 = mgv.ball7X64 + mgv.ballSize64 / 2 * mgv.disDensity;
							cy7 = mgv.ball7Y64 + mgv.ballSize64 / 2 * mgv.disDensity;	
						 }
						ball6vx64 = (ball6vx64+ball7vx64) / 2; // x轴方向的速度取平均
						ball6vy64 = (ball6vy64+ball7vy64) / 2; // y轴方向的速度取平均
						
						ball7vx64 = ball6vx64;
						ball7vy64 = ball6vy64;
					}
				//球间碰撞检测
					 
		//遇洞坠落检测
				   //如果1号球落入目地洞，则1号球消失，速度清零
				   if(mgv.ball64Gone==false && mgv.pick_goldRed_flag==false
						   && cx >= mgv.holeX64 && cx<=mgv.holeX64+mgv.hole64W
						   && cy>=mgv.holeY64 && cy<=mgv.holeY64+mgv.hole64H){
							// A ball falls in when its center lies inside a hole's rectangle,
							// edges included, spanning hole64W by hole64H from the hole's top-left
							// corner. Ball 1 reaching the holeX64 rectangle marks the run gone and
							// clears ball 1's velocity. Every later hole and scoring test in this
							// step requires ball64Gone to be false, so none of them fire.
							mgv.ball64Gone = true;
							vx64= 0; vy64=0;
							intoHole64 = true;//1号球进洞
							intoHole64_2 = false;
				   }
				   //其余各球落入障碍洞
				   if(mgv.ball64Gone==false && mgv.pick_gold1_flag==false && 
							cx2 >= mgv.holeX64Red && cx2<=mgv.holeX64Red+mgv.hole64W
							&& cy2 >= mgv.holeY64Red && cy2<=mgv.holeY64Red+mgv.hole64H){
						 // An unscored ball from 2 to 7 whose center is in the holeX64Red
						 // rectangle also marks the run gone. The else-if chain stops at the first
						 // match, checked from ball 2 upward.
						 mgv.ball64Gone = true;
						 vx64= 0; vy64=0;
						 intoHole64 = false;
						 intoHole64_2 = true;
		             }else if(mgv.ball64Gone==false && mgv.pick_gold2_flag==false && 
							cx3 >= mgv.holeX64Red && cx3<=mgv.holeX64Red+mgv.hole64W
							&& cy3 >= mgv.holeY64Red && cy3<=mgv.holeY64Red+mgv.hole64H){
							mgv.ball64Gone = true;	
							intoHole64 = false;
							intoHole64_2 = true;
	                 }		else if(mgv.ball64Gone==false && mgv.pick_gold3_flag==false && 
							cx4 >= mgv.holeX64Red && cx4<=mgv.holeX64Red+mgv.hole64W
							&& cy4 >= mgv.holeY64Red && cy4<=mgv.holeY64Red+mgv.hole64H){
							mgv.ball64Gone = true;	
							intoHole64 = false;
							intoHole64_2 = true;
	                 }		else if(mgv.ball64Gone==false && mgv.pick_gold4_flag==false && 
							cx5 >= mgv.holeX64Red && cx5<=mgv.holeX64Red+mgv.hole64W
					    	&& cy5 >= mgv.holeY64Red && cy5<=mgv.holeY64Red+mgv.hole64H){
							mgv.ball64Gone = true;	
							intoHole64 = false;
							intoHole64_2 = true;
	                  }		else if(mgv.ball64Gone==false && mgv.pick_gold5_flag==false && 
							cx6 >= mgv.holeX64Red && cx6<=mgv.holeX64Red+mgv.hole64W
							&& cy6 >= mgv.holeY64Red && cy6<=mgv.holeY64Red+mgv.hole64H){
							mgv.ball64Gone = true;	
							intoHole64 = false;
							intoHole64_2 = true;
	                 }		else if(mgv.ball64Gone==false && mgv.pick_gold6_flag==false && 
							cx7 >= mgv.holeX64Red && cx7<=mgv.holeX64Red+mgv.hole64W
							&& cy7 >= mgv.holeY64Red && cy7<=mgv.holeY64Red+mgv.hole64H){
							mgv.ball64Gone = true;	
							intoHole64 = false;
							intoHole64_2 = true;
	                 }
				  if(mgv.ball64Gone==false && mgv.pick_goldRed_flag==false && 
							cx >= mgv.holeX64Red && cx<=mgv.holeX64Red+mgv.hole64W
							&& cy >= mgv.holeY64Red && cy<=mgv.holeY64Red+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.pick_goldRed_flag = true;
						 // Scoring mirrors the gone tests: ball 1 scores in the holeX64Red
						 // rectangle, and balls 2 to 7 score in the holeX64 rectangle. Setting a
						 // ball's flag removes it from later collision, hole and scoring tests, so
						 // each ball counts once. The chain scores at most one ball per step and
						 // tries ball 1 first.
						 mgv.gold_cnt++;
						 playingThreadSPL(R.raw.coin03, 50);
						 // Reaching max_gold_cnt sets pass_flag and plays the pass sound. The test
						 // is >=, so any ball that scores after the limit plays that sound again.
						 // pass_flag does not stop this loop.
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
						playingThreadSPL(R.raw.powerup08, 50);
					     }
					  }else if(mgv.ball64Gone==false && mgv.pick_gold1_flag==false && 
							cx2 >= mgv.holeX64 && cx2<=mgv.holeX64+mgv.hole64W
							&& cy2 >= mgv.holeY64 && cy2<=mgv.holeY64+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.pick_gold1_flag = true;
						 // Ball 2's scoring branch; its flag is pick_gold1_flag, the same one that
						 // gates its collisions and its red-hole test.
						 mgv.gold_cnt++;
						 playingThreadSPL(R.raw.coin03, 50);
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
						playingThreadSPL(R.raw.powerup08, 50);
					     }
					  }		else if(mgv.ball64Gone==false && mgv.pick_gold2_flag==false && 
							cx3 >= mgv.holeX64 && cx3<=mgv.holeX64+mgv.hole64W
							&& cy3 >= mgv.holeY64 && cy3<=mgv.holeY64+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.gold_cnt++;
						 // The order of the count and flag updates does not matter here, since
						 // nothing between them reads either.
						 mgv.pick_gold2_flag = true;
						 playingThreadSPL(R.raw.coin03, 50);
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
						playingThreadSPL(R.raw.powerup08, 50);
					     }
					  }		else if(mgv.ball64Gone==false && mgv.pick_gold3_flag==false && 
							cx4 >= mgv.holeX64 && cx4<=mgv.holeX64+mgv.hole64W
							&& cy4 >= mgv.holeY64 && cy4<=mgv.holeY64+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.gold_cnt++;
						 mgv.pick_gold3_flag = true;
						 playingThreadSPL(R.raw.coin03, 50);
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
							playingThreadSPL(R.raw.powerup08, 50);						
					     }
					  }		else if(mgv.ball64Gone==false && mgv.pick_gold4_flag==false && 
							cx5 >= mgv.holeX64 && cx5<=mgv.holeX64+mgv.hole64W
							&& cy5 >= mgv.holeY64 && cy5<=mgv.holeY64+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.gold_cnt++;
						 mgv.pick_gold4_flag = true;
						 playingThreadSPL(R.raw.coin03, 50);
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
						playingThreadSPL(R.raw.powerup08, 50);
					     }
					  }		else if(mgv.ball64Gone==false && mgv.pick_gold5_flag==false && 
							cx6 >= mgv.holeX64 && cx6<=mgv.holeX64+mgv.hole64W
							&& cy6 >= mgv.holeY64 && cy6<=mgv.holeY64+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.gold_cnt++;
						 mgv.pick_gold5_flag = true;
						 playingThreadSPL(R.raw.coin03, 50);
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
						playingThreadSPL(R.raw.powerup08, 50);
					     }
					  }		else if(mgv.ball64Gone==false && mgv.pick_gold6_flag==false && 
							cx7 >= mgv.holeX64 && cx7<=mgv.holeX64+mgv.hole64W
							&& cy7 >= mgv.holeY64 && cy7<=mgv.holeY64+mgv.hole64H){
						//球进洞，金币数加1
						 mgv.gold_cnt++;
						 mgv.pick_gold6_flag = true;
						 playingThreadSPL(R.raw.coin03, 50);
						 if(mgv.gold_cnt >= mgv.max_gold_cnt){
						 mgv.pass_flag = true;//过关状态为真
						playingThreadSPL(R.raw.powerup08, 50);
					     }
					  }
					  else if(mgv.ball64Gone==true){//如果本轮有球落洞
						 
				     	 	// Reached only when a gone test above fired in this very step.
				     	 	// ball64Gone is false at the start of every executed step, and every
				     	 	// scoring branch requires it false. Later passes skip the step, so the
				     	 	// falling sound plays once.
				     	 	playingThreadSPL(R.raw.falling2, 50);
				     	}
			  try {
				     // The pause sets the step rate at 4 ms plus the time the step's work takes.
				     // Changing it changes how fast every ball and both holes move on screen.
				     Thread.sleep(4);//休息4毫秒
				} catch (Exception e) {
					// An interrupt is only printed and the loop carries on, so clearing flag is
					// what ends this thread.
					e.printStackTrace();
				}
		}	   
		}  
	}			
}
