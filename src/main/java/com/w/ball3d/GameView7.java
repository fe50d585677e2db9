/*
 * Runs one level of a ball game on a SurfaceView: a red ball moves among black holes, and six
 * white balls each stay on screen until their pick_gold flag is set. View7BallCtlThread and
 * View7DrawThread are both built with this view and share its fields. onDraw turns that shared
 * state (ball positions, ball64Gone, pass_flag and the thread's intoHole flags) into a frame, and
 * into a win or loss dialog once play stops. surfaceCreated draws a first frame, then starts both
 * threads and looping music; surfaceDestroyed clears the threads' flags and releases the music.
 * Progress and the best time are kept in the "gameRec" SharedPreferences.
 */
package com.w.ball3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GameView7 extends SurfaceView implements SurfaceHolder.Callback
{
	int maxWidthPixels=this.getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels=this.getResources().getDisplayMetrics().heightPixels;
	//屏幕分辨率相对于基准640分辨率的比例
	float disDensityTmp=this.getResources().getDisplayMetrics().density;
	/**
	 * Screen height in dp divided by 640, so the layout scales with height; a 1920 px screen at
	 * density 3 is 640 dp, giving 1.0, while 1280 px at density 2 is also 640 dp and 1.0.
	 */
	float hratio=maxHeightPixels/disDensityTmp/640;
	float wratio=hratio;
	/**
	 * Pixels per layout dp after height scaling; with density 2.625 on a 1080 px high screen,
	 * hratio is about 0.643 and this is about 1.69.
	 */
	float disDensity=disDensityTmp*wratio;
	
	ball3DActivity activity;
	Bitmap tableBM;
	Bitmap ballBM;//32
	Bitmap ballBM32;
	Bitmap ballBM64;//64
	Bitmap ballWhiteBM64;//64

	Paint paint;//画笔
	Paint holePaint,textPaint;//洞画笔,文本

	View7BallCtlThread bgt;//控制球刷新的线程
	View7DrawThread gvdt;//绘图线程
	
    MediaPlayer mpBack;//背景音乐

	//球和洞的数据
	int woodW=28;//桌子边框大小(dp)
	int ballSize64=53;//64球的大小
	int ballSize32=32;//32球的大小
	int ballSize=ballSize32;
	int dLength=2;//单位移动速度
	int dLength32=8;
	int dLength64=3;

	int ballX=100;
	int ballY=80;
	int ballX32=300;//32球的坐标
	int ballY32=300;
	int ballX64=maxWidthPixels/2;//64球的坐标
	/**
	 * Start of the red ball: centred horizontally, three ball sizes down; with disDensity 3 that
	 * is 53*3*3 = 477 px.
	 */
	int ballY64=(int)(ballSize64*disDensity*3);
	/**
	 * These starting copies are what onDraw puts the balls back to after a loss or a win.
	 */
	int ballX64Org=ballX64,ballY64Org=ballY64;//初始坐标
	int ball2X64 = (int)(maxWidthPixels/2-ballSize64*disDensity*2);//64球的坐标
	int ball2Y64 = (int)(ballSize64*disDensity);
	int ball2X64Org=ball2X64,ball2Y64Org=ball2Y64;//初始坐标
	int ball3X64 = (int)(maxWidthPixels/2+ballSize64*disDensity*2);
	int ball3Y64 = (int)(ballSize64*disDensity);
	int ball3X64Org=ball3X64,ball3Y64Org=ball3Y64;//初始坐标
	int ball4X64 = (int)(maxWidthPixels/2-ballSize64*disDensity*2);
	int ball4Y64 = (int)(ballSize64*disDensity*5);
	int ball4X64Org=ball4X64,ball4Y64Org=ball4Y64;//初始坐标
	int ball5X64 = (int)(maxWidthPixels/2+ballSize64*disDensity*2);
	int ball5Y64 = (int)(ballSize64*disDensity*5);
	int ball5X64Org=ball5X64,ball5Y64Org=ball5Y64;//初始坐标
	int ball6X64 = (int)(ballSize64*disDensity*2);
	int ball6Y64 = (int)(maxHeightPixels-ballSize64*disDensity*2);
	int ball6X64Org=ball6X64,ball6Y64Org=ball6Y64;//初始坐标
	int ball7X64 = (int)(maxWidthPixels-ballSize64*disDensity*2);
	int ball7Y64 = (int)(maxHeightPixels-ballSize64*disDensity*2);
	int ball7X64Org=ball7X64,ball7Y64Org=ball7Y64;//初始坐标
	
	boolean ball64Gone=false;//64球是否掉进洞里
	/**
	 * stop_flag freezes play, fail_flag chooses the loss path over the win path once stopped, and
	 * dialog_on keeps the result dialog from being launched on every later frame.
	 */
	boolean stop_flag=false,fail_flag=false,dialog_on=false;//游戏停止,游戏失败,对话框显示
	boolean pick_gold1_flag=false;//是否拾取过金币
	boolean pick_gold2_flag=false;//是否拾取过金币
	boolean pick_gold3_flag=false;//是否拾取过金币
	boolean pick_gold4_flag=false;//是否拾取过金币
	boolean pick_gold5_flag=false;//是否拾取过金币
	boolean pick_gold6_flag=false;//是否拾取过金币
	boolean pick_gold7_flag=false;//是否拾取过金币
	boolean pick_gold8_flag=false;//是否拾取过金币
	boolean pass_flag=false;//是否过关标志
	
	int dx=2,dy=2;//分别为64小球在X、Y方向的移动速度和正负值，每次调用移动方法的间隔
	int dx32=2,dy32=2;//分别为32小球在X、Y方向的移动速度和正负值，每次调用移动方法的间隔
	int dx64=2,dy64=2;//分别为64小球在X、Y方向的移动速度和正负值，每次调用移动方法的间隔
	int curMaxGameLevel=0;//当前最大关卡
	int max_gold_cnt=6,gold_cnt=0;//共 max_gold_cnt 块黄金, gold_cnt 个已拾取过了

	//边界
	double[][] br={{0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2,maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
			{maxWidthPixels*3/4-ballSize64*disDensity/2,maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,
			maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/2-ballSize64*disDensity/2,maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,
			maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/4-ballSize64*disDensity/2,maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,
			maxHeightPixels*5/6-ballSize64*disDensity/2,maxHeightPixels+ballSize64*disDensity/2},};

	//桌边图片初始化
	Bitmap tableBorderHTmp = BitmapFactory.decodeResource(this.getResources(),R.drawable.h_long4);
	/**
	 * Stretched to the full screen width and woodW dp of height; tableBorderV below is the same
	 * border turned upright, at full screen height.
	 */
	Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false);
	Bitmap tableBorderVTmp = BitmapFactory.decodeResource(this.getResources(),R.drawable.v_long_4_5);
	Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false);
	Bitmap hole64Tmp = BitmapFactory.decodeResource(this.getResources(),R.drawable.black_hole_64);
	/**
	 * Hole bitmaps scale by wratio only, not by density, so a hole keeps its drawable's pixel size
	 * times the height ratio.
	 */
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
	Bitmap tableBorderHR1;
	Bitmap tableBorderVR1;
	Bitmap tableBorderVR2;
	Bitmap tableBorderVR3;

	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	
    //洞的图片初始化
	int holeX64=(int)(83*disDensity),holeY64=(int)(100*disDensity);//64大小的洞坐标
	int hole2X64=(int)(83*disDensity),hole2Y64=(int)(maxHeightPixels*5/6-ballSize64*disDensity*2);//64大小的洞坐标 2
	/**
	 * Puts the third small hole in the bottom-right corner, just inside the wood border, using the
	 * hole64 bitmap built above.
	 */
	int hole3X64=(int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity),hole3Y64=(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);//64大小的洞坐标 3
	Bitmap hole84Tmp = BitmapFactory.decodeResource(this.getResources(),R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
	/**
	 * The large hole starts one and a half hole widths left of the horizontal centre and is
	 * centred vertically.
	 */
	int holeX84Org=(int)(maxWidthPixels/2-hole84.getWidth()*1.5),holeY84Org=maxHeightPixels/2-hole84.getHeight()/2;//84大小的洞初始坐标
	int holeX84=holeX84Org,holeY84=holeY84Org;//当前坐标
	int holeX84_step_value=-1;//移动的步长
	int hole84H=hole84.getHeight();
	int hole84W=hole84.getWidth();
	/**
	 * Each row is left, right, top, bottom of a hole. Values are copied into the array when the
	 * field is built, so later changes to holeX64 or holeX84 do not alter these rows by
	 * themselves.
	 */
	double[][] hr={{holeX64,holeX64+ballSize64*disDensity,holeY64,holeY64+ballSize64*disDensity},
				   {holeX84,holeX84+84*disDensity,holeY84,holeY84+84*disDensity},
				   {hole2X64,hole2X64+hole64.getWidth(),hole2Y64,hole2Y64+hole64.getHeight()},
				   {hole3X64,hole3X64+hole64.getWidth(),hole3Y64,hole3Y64+hole64.getHeight()}};
	
    //开始时间
	long startTime = System.currentTimeMillis();
    
    private SharedPreferences SPS;//游戏记录
    private SharedPreferences.Editor SPSEditor;
    
	/**
	 * Field initializers have already run when this body starts, so the positions and rectangles
	 * above were computed from the field-time bitmaps.
	 */
	public GameView7(ball3DActivity activity)
	{
		super(activity);
		this.activity=activity;
		getHolder().addCallback(this);
		
		tableBorderHTmp=null;tableBorderVTmp=null;hole64Tmp=null;hole84Tmp=null;//释放内存

		tableBM=BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		
		ballBM64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);
		ballBM64 = Bitmap.createScaledBitmap(ballBM64,(int)(ballSize64*disDensity),(int)(ballSize64*disDensity), false);
		ballWhiteBM64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);
		ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64,(int)(ballSize64*disDensity),(int)(ballSize64*disDensity), false);
		// Decodes the hole images again and replaces the field-time bitmaps; the same resource at
		// the same scale yields the same size, so positions computed from hole64 still line up.
		hole64 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_64);//64大小的洞
		hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);
		hole84 = BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_84);//84大小的黑洞
		hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);
		
		paint=new Paint();
		paint.setAntiAlias(true);
		
		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(Color.BLACK);
				
		// Both threads are only built here; surfaceCreated starts them.
		bgt=new View7BallCtlThread(this);
		gvdt=new View7DrawThread(this);
	}
    
	/**
	 * Besides drawing, this method moves the level into its end states, so each call may change
	 * stop_flag, fail_flag, pass_flag and dialog_on.
	 */
	public void onDraw(Canvas canvas)//画图
	{
    	canvas.drawBitmap(tableBM, 0, 0, paint);//绘制背景图
		// Uses the width for both the centre offset and the radius, so the hole is drawn as a
		// circle that fits the bitmap's width.
		canvas.drawCircle(holeX84+hole84.getWidth()/2,holeY84+hole84.getWidth()/2,hole84.getWidth()/2, holePaint);
		
		// Each white ball is drawn at its current position until its matching pick_gold flag
		// becomes true.
		if(!this.pick_gold1_flag){canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);}
		if(!this.pick_gold2_flag){canvas.drawBitmap(ballWhiteBM64, ball3X64, ball3Y64, paint);}
		if(!this.pick_gold3_flag){canvas.drawBitmap(ballWhiteBM64, ball4X64, ball4Y64, paint);}
		if(!this.pick_gold4_flag){canvas.drawBitmap(ballWhiteBM64, ball5X64, ball5Y64, paint);}
		if(!this.pick_gold5_flag){canvas.drawBitmap(ballWhiteBM64, ball6X64, ball6Y64, paint);}
		if(!this.pick_gold6_flag){canvas.drawBitmap(ballWhiteBM64, ball7X64, ball7Y64, paint);}
		//绘制64大小小球
		if(!this.stop_flag){
			// Once the red ball has gone into a hole, it is drawn at the corner of the hole that
			// the control thread flagged, checked in order 64, 84, 64_2, 64_3, instead of at its
			// last position.
			if(ball64Gone){
				if(bgt.intoHole64) canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
				else if(bgt.intoHole84) canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
				else if(bgt.intoHole64_2) canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
				else if(bgt.intoHole64_3) canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
				try {
					// Blocks the calling thread for 100 ms, so the frame with the ball in the hole
					// stays up before the loss state is set.
					Thread.sleep(100);//游戏线程等待,动画完成
				} catch (Exception e) {
					e.printStackTrace();
				}
				stop_flag=true;fail_flag=true;//判断成功还是失败
			}else if(pass_flag){stop_flag=true;fail_flag=false;}//判断成功还是失败
			else{ canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);}
		}else{
			// On a loss, the red ball and white balls 2 to 4 go back to their starting places on
			// every stopped frame, but the dialog is launched only while dialog_on is still false.
			if(this.fail_flag){
				ballX64=ballX64Org;ballY64=ballY64Org;
				ball2X64=ball2X64Org;ball2Y64=ball2Y64Org;
				ball3X64=ball3X64Org;ball3Y64=ball3Y64Org;
				ball4X64=ball4X64Org;ball4Y64=ball4Y64Org;
				//弹出游戏失败重新开始
				if(!this.dialog_on){
					this.dialog_on=true;
					Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);//跳转到自定义dialog窗口
					intent.setAction("android.intent.action.GET_CONTENT");//设置Action  
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// The dialog gets "N" for a loss and "Y" for a win, and its result returns to
					// the activity under GAME_OVER_REQUEST_CODE.
					intent.putExtra("pass_flag", "N");
		            this.activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}
			else if(!this.dialog_on){
				if(pass_flag){
					ballX64=ballX64Org;ballY64=ballY64Org;
					
					SPS=this.activity.getSharedPreferences("gameRec",Context.MODE_PRIVATE);//游戏记录
					SPSEditor=SPS.edit();
					// Unlocks the next level only if it is beyond the stored maximum; at
					// curGameLevel 6 it stores 7 unless 7 or more is already saved.
					if(this.activity.curGameLevel+1>SPS.getInt("curMaxGameLevel",0)){
						SPSEditor.putInt("curMaxGameLevel",this.activity.curGameLevel+1);//保存游戏进度到第几关
						SPSEditor.commit();
					}

					long spentTime = System.currentTimeMillis() - startTime;//计算用时
					// The time counts from when the view was built; 12345 ms becomes 12.345 s.
					float sec=(float)spentTime/1000;//秒
			    	float bestSec=SPS.getFloat("bestSec8",0);
			    	// A stored 0 means no record yet, so the first win always saves; afterwards,
			    	// 12.345 replaces a stored 15.2 but not a stored 10.0.
			    	if(sec<bestSec || bestSec==0){
			    		bestSec=sec;
			    		SPSEditor.putFloat("bestSec8", sec);//保存最好成绩
			    		SPSEditor.commit();
			    	}
			    	
					// Clearing pass_flag and setting dialog_on make later stopped frames skip this
					// block, so progress and the time are saved once per win.
					pass_flag=false;
					//弹出游戏胜利重新开始
					this.dialog_on=true;
					Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);//跳转到自定义dialog窗口
			    	intent.setAction("android.intent.action.GET_CONTENT");//设置Action  
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("pass_flag", "Y");
					intent.putExtra("spentTime", Float.toString(sec));
					intent.putExtra("bestSec", Float.toString(bestSec));
		            this.activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
		            
				}
			}
			
		}
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3)
	{
	}

	/**
	 * Draws one frame at once so the table shows before the threads run.
	 */
	public void surfaceCreated(SurfaceHolder arg0)
	{
		Canvas canvas = arg0.lockCanvas();
		
		try
		{
			// Locks on the holder, so this frame does not draw at the same time as other code that
			// locks on the same holder.
			synchronized(arg0)
			{
				onDraw(canvas);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// If lockCanvas returned null, onDraw throws, the catch logs it, and this check skips
			// unlocking.
			if (canvas != null)
			{
				arg0.unlockCanvasAndPost(canvas);
			}
		}
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View7BallCtlThread(this); gvdt = new View7DrawThread(this); }
		// The control thread is started before the draw thread.
		bgt.start();
		gvdt.start();
		
	    // A new player is made on every surface creation, because surfaceDestroyed releases the
	    // old one.
	    mpBack = MediaPlayer.create(activity,R.raw.guitar_drums);//背景音乐
	    mpBack.setLooping(true);//循环
	    mpBack.setVolume((float) 0.3, (float) 0.3);
	    mpBack.start();

	}

	/**
	 * Clears the flag field of both threads and stops and releases the music; the threads are not
	 * joined here.
	 */
	public void surfaceDestroyed(SurfaceHolder arg0)
	{
		bgt.flag=false;
		gvdt.flag=false;
		mpBack.stop();
		mpBack.release();
	}

}
