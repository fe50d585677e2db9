/*
 * Runs one level of a tilting-ball game on a SurfaceView: it draws the table, black holes, coins,
 * wall segments and the large ball, and turns the level's outcome into a result dialog. The
 * constructor builds scaled bitmaps and two worker threads, each given this view. surfaceCreated
 * posts one frame and then starts the threads and looping music. surfaceDestroyed clears the
 * threads' flags and releases the player. onDraw reads the shared fields (ball position, the six
 * pick_gold flags, ball64Gone, pass_flag, the stop/fail flags) and the ball thread's intoHole
 * flags. On success it writes the unlocked level and best time to the "gameRec" preferences.
 */
package com.w.ball3d;

import android.app.Activity;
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

public class GameView1 extends SurfaceView implements SurfaceHolder.Callback
{   
    private SharedPreferences SPS;                //设置数据接口实例                    
	private SharedPreferences.Editor SPSEditor;   //设置数据文件编辑对象     
	
	ball3DActivity activity; //父类引用
	Bitmap ballBM;   //球位图

	Bitmap tableBM; //台的位图
	Bitmap tableBorderVR1,tableBorderVR2,tableBorderVR3,tableBorderHR1;   //台板截短的边框位图
	
	//屏幕宽度、高度、密度、放大系数
	int maxWidthPixels = this.getResources()
			.getDisplayMetrics().widthPixels; 
	/**
	 * Field initializers run in textual order after super(activity), so getResources() is usable
	 * here and each later field may use the earlier ones.
	 */
	int maxHeightPixels=this.getResources()
			.getDisplayMetrics().heightPixels;
	float disDensityTmp=this.getResources().getDisplayMetrics().density;		
	/**
	 * hratio is the screen height in dp divided by 640, so disDensity works out to
	 * heightPixels/640. For example, 1080 px at density 2.0 gives 540/640 = 0.84375 and disDensity
	 * 1.6875, so every size scales with screen height rather than density.
	 */
	float hratio=maxHeightPixels/disDensityTmp/640;
	float wratio=hratio;
	float disDensity=disDensityTmp*wratio;//主要放大系数
	
	Bitmap ballBM32;//小或大球图
	Bitmap ballBM64;
	View1BallCtlThread bgt;	//大球运动线程
	View1DrawThread gvdt;//绘制线程
	MediaPlayer mpBack;    //音乐播放器
	
	int woodW=28;//边框和障碍宽度
	int ballSize64=53;//大球的直径
	int ballSize32=32;//小球的直径
	int ballSize=32;//球的直径
	
	int ballX = 100;//球的X坐标
	int ballY = 80;//球的Y坐标       
	int ballX32 = 300;//环球的X坐标
	int ballY32 = 300;//环球的Y坐标  
	int ballX64 = (int) (woodW*disDensity);//大球的X坐标
	/**
	 * This places the ball in the bottom-left corner, resting on the bottom border. The
	 * constructor recomputes it from the real bitmap height.
	 */
	int ballY64 =(int) (maxHeightPixels-ballSize64*disDensity-woodW*disDensity);//大球的Y坐标	
	int ballX64Org=(int) (woodW*disDensity);//球的初始X坐标
	int ballY64Org=(int) (maxHeightPixels-ballSize64*disDensity-woodW*disDensity);//球的初始Y坐标
	boolean ball64Gone=false;//大球是否已消失
	int dLength=2;//小球移动距离
	int dLength32=8;//环球移动距离
	int dLength64=3;//大球移动距离
	
	boolean stop_flag=false;//球停止标记
	boolean fail_flag=false;//游戏失败标记，同时在停止时才有效
	boolean dialog_on=false;//对话框弹出标记，只能弹出一次
	
	Paint paint;//画笔
	Paint holePaint;//洞的画笔
	
	Bitmap tableBorderHTmp=BitmapFactory.decodeResource(this.getResources(),
			R.drawable.h_long4);	
	/**
	 * The horizontal border spans the full screen width and is woodW*disDensity thick. For
	 * example, it is 56 px when disDensity is 2.
	 */
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp,maxWidthPixels,
			(int) (woodW*disDensity), false);
	Bitmap tableBorderVTmp=BitmapFactory.decodeResource(this.getResources(),
			R.drawable.v_long_4_5);	
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp,
			(int) (woodW*disDensity),maxHeightPixels, false);
	Bitmap hole64Tmp=BitmapFactory.decodeResource(this.getResources(),
			R.drawable.black_hole_64);
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp,
			(int)(hole64Tmp.getWidth()*wratio),(int)(hole64Tmp.getHeight()*wratio), false);
	
	//洞的相应坐标	
	int curMaxGameLevel;//已通过的最高游戏关卡
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	boolean pick_gold1_flag=false;//是否获得了金币标记
	boolean pick_gold2_flag=false;//是否获得了金币标记
	boolean pick_gold3_flag=false;//是否获得了金币标记
	boolean pick_gold4_flag=false;//是否获得了金币标记
	boolean pick_gold5_flag=false;//是否获得了金币标记
	boolean pick_gold6_flag=false;//是否获得了金币标记
	
	int holeX64=(int) (83*disDensity);//洞的X坐标
	int holeY64=(int) (100*disDensity);//洞的Y坐标	
	/**
	 * Hole 3 sits in the bottom-right corner, just inside the right and bottom borders.
	 */
	int hole3X64=(int) (maxWidthPixels-hole64.getWidth()-woodW*disDensity);//第3个洞的X坐标
	int hole3Y64=(int) (maxHeightPixels-hole64.getHeight()-woodW*disDensity);//第3个洞的Y坐标	
	int hole5X64=(int) (maxWidthPixels/2+woodW*disDensity);//第5个洞的X坐标
	int hole5Y64=(maxHeightPixels/2-hole64.getHeight()/2);//第5个洞的Y坐标
	int hole6X64=(int) (83*disDensity);//第6个洞的X坐标
	int hole6Y64=(maxHeightPixels/2-hole64.getHeight());//第6个洞的Y坐标

	Bitmap hole84Tmp=BitmapFactory.decodeResource(this.getResources(),
			R.drawable.black_hole_84);
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp,
			(int)(hole84Tmp.getWidth()*wratio),(int)(hole84Tmp.getHeight()*wratio), false);
	/**
	 * The big hole is inset 42 scaled units from the right border. Its top equals the top border's
	 * height, so it sits directly under that border.
	 */
	int holeX84=(int) (maxWidthPixels-hole84.getWidth()-tableBorderV.getWidth()-42*disDensity);//大洞的X坐标
	int holeY84=tableBorderH.getHeight();//大洞的Y坐标	
	
	//金币相关坐标
	Bitmap sapphire1Tmp=BitmapFactory.decodeResource(this.getResources(),
			R.drawable.gold_coin_3d_64);//第1个宝石
	Bitmap sapphire1=Bitmap.createScaledBitmap(sapphire1Tmp,
			(int)(sapphire1Tmp.getWidth()*wratio),(int)(sapphire1Tmp.getHeight()*wratio), false);
	int max_gold_cnt=6;   //总金币数目
	int gold_cnt=0;//已经获得的金币数目
	int sapphireX = (int) (133*disDensity);//第1个宝石X坐标
	int sapphireY = (int) (133*disDensity);//第1个宝石Y坐标	
	int hole2X64=(int) (83*disDensity);//第2个洞的X坐标
	/**
	 * Hole 2 starts one coin height below the middle wall, which leaves room for coin 4 (y =
	 * maxHeight*0.5 + wall) directly above it.
	 */
	int hole2Y64=(int) (maxHeightPixels*0.5+woodW*disDensity+sapphire1.getHeight());//第2个洞的Y坐标
	int sapphire2X = (int) (woodW*disDensity);//第2个宝石X坐标
	int sapphire2Y = (int) (woodW*disDensity);//第2个宝石Y坐标	
	int sapphire3X = (int) (maxWidthPixels-woodW*disDensity-sapphire1.getWidth());//第3个宝石X坐标
	/**
	 * Coin 3 is right-aligned with hole 3 and placed exactly one coin height above it. Coin 5
	 * relates to hole 5 the same way.
	 */
	int sapphire3Y = (int) (maxHeightPixels-hole64.getHeight()-woodW*disDensity-sapphire1.getHeight());//第3个宝石Y坐标	
	int sapphire4X=(int) (83*disDensity);//第4个宝石X坐标
	int sapphire4Y=(int) (maxHeightPixels*0.5+woodW*disDensity);//第4个宝石Y坐标
	int sapphire5X=(int) (maxWidthPixels/2+woodW*disDensity);//第5个宝石X坐标
	int sapphire5Y=(int) (maxHeightPixels/2-hole64.getHeight()/2-sapphire1.getHeight());//第5个宝石Y坐标
	int sapphire6X=(int) (woodW*disDensity);//第6个宝石X坐标
	int sapphire6Y=(int) (maxHeightPixels/2-sapphire1.getHeight());//第6个宝石Y坐标	
	
	//各个洞的范围
	double hr[][] = {			
			{holeX64,
				holeX64+ballSize64*disDensity,
				holeY64,
				(holeY64+ballSize64*disDensity)  },	
			{holeX84,
					holeX84+84*disDensity,
					holeY84,
					(holeY84+84*disDensity)  },
			{hole2X64,
						hole2X64+hole64.getWidth(),
						(hole2Y64),
						(hole2Y64+hole64.getHeight())  },
			{hole3X64,
							hole3X64+hole64.getWidth(),
							(hole3Y64),
							(hole3Y64+hole64.getHeight())  },
			{hole5X64,
								hole5X64+hole64.getWidth(),
								hole5Y64,
								(hole5Y64+hole64.getHeight())  },
			{hole6X64,
									hole6X64+hole64.getWidth(),
									(hole6Y64),
									(hole6Y64+hole64.getHeight())  },
			};
	
	/**
	 * sapphireFix is one eighth of the ball's diameter. For example, with disDensity 2 it is
	 * 53*2/8 = 13.25 px.
	 */
	double sapphireFix=ballSize64*disDensity/8;
	/**
	 * Each row is {left, right, top, bottom} for coin 1 to 6, widened by sapphireFix on every side
	 * so contact registers slightly before overlap. hr above uses the same layout, with rows for
	 * hole 1, the big hole, then holes 2, 3, 5 and 6.
	 */
	double gr[][] = {			
			{sapphireX-sapphireFix,
				sapphireX+sapphire1.getWidth()+sapphireFix,
				(sapphireY-sapphireFix),
				(sapphireY+sapphire1.getHeight()+sapphireFix)  },	
			{sapphire2X-sapphireFix,
					sapphire2X+sapphire1.getWidth()+sapphireFix,
					(sapphire2Y-sapphireFix),
					(sapphire2Y+sapphire1.getHeight()+sapphireFix)  },
			{sapphire3X-sapphireFix,
						sapphire3X+sapphire1.getWidth()+sapphireFix,
						(sapphire3Y-sapphireFix),
						(sapphire3Y+sapphire1.getHeight()+sapphireFix)  },
			{sapphire4X-sapphireFix,
				sapphire4X+sapphire1.getWidth()+sapphireFix,
						(sapphire4Y-sapphireFix),
						(sapphire4Y+sapphire1.getHeight()+sapphireFix)  },
			{sapphire5X-sapphireFix,
								sapphire5X+sapphire1.getWidth()+sapphireFix,
								sapphire5Y-sapphireFix,
								(sapphire5Y+sapphire1.getHeight()+sapphireFix)  },
			{sapphire6X-sapphireFix,
										sapphire6X+sapphire1.getWidth()+sapphireFix,
										(sapphire6Y-sapphireFix),
										(sapphire6Y+sapphire1.getHeight()+sapphireFix)  }
								};
	
	//通关标志及开始时间
	boolean pass_flag=false;    //通关标志
    /**
     * Timing starts when the view is constructed, so the reported time also includes the period
     * before the surface appears.
     */
    long startTime=System.currentTimeMillis();  //获取开始时间                 	
   
    //位移矢量
	int dx=2;
	int dy=2;
	int dx32=2;
	int dy32=2;
	int dx64=2;
	int dy64=2;
	
	//障碍边框的范围
	double br[][] = {
			{0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2,
				maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
			{maxWidthPixels*3/4-ballSize64*disDensity/2,maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,
							maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
            {maxWidthPixels/2-ballSize64*disDensity/2,maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,
            						maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
            {maxWidthPixels/4-ballSize64*disDensity/2,maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,
                        		maxHeightPixels*5/6-ballSize64*disDensity/2,maxHeightPixels+ballSize64*disDensity/2},
	};

	/**
	 * Only the constructor's own work is here; every field above is already initialized when this
	 * body runs.
	 */
	public GameView1(ball3DActivity activity) {//构造
		super(activity);
		this.activity=activity;
		this.getHolder().addCallback(this);
		
		//释放临时位图
		tableBorderHTmp= null;
		tableBorderVTmp= null;
		hole64Tmp= null;
		hole84Tmp= null;
		//释放结束
		
		tableBM=BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.table_light_comb2);
		// The table is scaled to exactly the screen size, so drawing it at (0,0) fills the view.
		tableBM=Bitmap.createScaledBitmap(tableBM,maxWidthPixels,maxHeightPixels, false);
		
		//截短的边框
		tableBorderHR1=BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.h_long4);
		// Half-width strip used as the middle horizontal wall, drawn from the left edge at
		// maxHeight/2.
		tableBorderHR1=Bitmap.createScaledBitmap(tableBorderHR1,maxWidthPixels/2,
				(int) (woodW*disDensity), false);	
		// VR2 is half the screen height and is drawn at x = width/2 from height/3. VR3 is one
		// sixth of the height and is drawn at x = width/4 from 5/6 height. Rows 2 and 3 of br
		// enclose these walls, grown by half a ball diameter.
		tableBorderVR2=Bitmap.createScaledBitmap(tableBorderV,
				(int) (woodW*disDensity),maxHeightPixels/2, false);	
		tableBorderVR3=Bitmap.createScaledBitmap(tableBorderV,
				(int) (woodW*disDensity),maxHeightPixels/6, false);
	
		//大球
		ballBM64=BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.ball_metal_big_s_6);
		ballBM64=Bitmap.createScaledBitmap(ballBM64,
				(int)(ballSize64*disDensity),(int)(ballSize64*disDensity), false);
		ballX64=(int) (woodW*disDensity);
		// This uses the real bitmap height after the int cast. For example, disDensity 2 gives a
		// 106 px ball, so ballY64 = maxHeight - 106 - 56.
		ballY64=(int) (maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		ballX64Org=(int) (woodW*disDensity);//球的初始X坐标
		ballY64Org=(int) (maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);//球的初始Y坐标	
			
		// This decodes the same resource with the same wratio scaling as the initializer, so the
		// dimensions match those already used for the hole positions and hr.
		hole64=BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.black_hole_64);
		hole64=Bitmap.createScaledBitmap(hole64,
				(int)(hole64.getWidth()*wratio),(int)(hole64.getHeight()*wratio), false);
		
		hole84=BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.black_hole_84);
		hole84=Bitmap.createScaledBitmap(hole84,
				(int)(hole84.getWidth()*wratio),(int)(hole84.getHeight()*wratio), false);

		
		paint=new Paint();    //创建画笔
        paint.setAntiAlias(true);
        holePaint=new Paint(Paint.ANTI_ALIAS_FLAG);		
        holePaint.setColor(Color.BLACK); 
        
        // The threads are created here but only started in surfaceCreated.
        bgt=new View1BallCtlThread(this);
        gvdt=new View1DrawThread(this);			
	}

	/**
	 * Layers are drawn in this order: table, holes, remaining coins, borders, then the ball. While
	 * stop_flag is false, a ball in a hole or a pass sets the stop flags. On a later call, the
	 * stopped branch shows the dialog.
	 */
	@Override
	public void onDraw(Canvas canvas)//绘制游戏画面的函数
	{	  	
		// background
		canvas.drawBitmap(tableBM, 0, 0, paint); //画对应屏幕宽度和高度
		
		
		//绘制洞
		
		canvas.drawCircle(holeX64+hole64.getWidth()/2,							
				holeY64+hole64.getWidth()/2,
				hole64.getWidth()/2, holePaint); //画洞1
		canvas.drawCircle(hole2X64+hole64.getWidth()/2,							
				hole2Y64+hole64.getWidth()/2,
				hole64.getWidth()/2, holePaint); //画洞2
		
		canvas.drawCircle(hole3X64+hole64.getWidth()/2,							
				hole3Y64+hole64.getWidth()/2,
				hole64.getWidth()/2, holePaint); //画洞3
		
		canvas.drawCircle(hole5X64+hole64.getWidth()/2,							
				hole5Y64+hole64.getWidth()/2,
				hole64.getWidth()/2, holePaint); //画洞5
		
		canvas.drawCircle(hole6X64+hole64.getWidth()/2,							
				hole6Y64+hole64.getWidth()/2,
				hole64.getWidth()/2, holePaint); //画洞6
				
		canvas.drawCircle(holeX84+hole84.getWidth()/2,							
				holeY84+hole84.getWidth()/2,
				hole84.getWidth()/2, holePaint); //画大洞		
	

		//绘制未获得的宝石
		if(pick_gold1_flag==false)
		canvas.drawBitmap(sapphire1,sapphireX,sapphireY,paint);//画宝石1
		// All six coins share the sapphire1 bitmap, and each disappears once its pick flag is set.
		if(pick_gold2_flag==false)
		canvas.drawBitmap(sapphire1,sapphire2X, sapphire2Y, paint);//画宝石2
		if(pick_gold3_flag==false)
		canvas.drawBitmap(sapphire1,sapphire3X, sapphire3Y, paint);//画宝石3
		if(pick_gold4_flag==false)
		canvas.drawBitmap(sapphire1,sapphire4X,sapphire4Y,paint);//画宝石4
		if(pick_gold5_flag==false)
			canvas.drawBitmap(sapphire1,sapphire5X,sapphire5Y,paint);//画宝石5
		if(pick_gold6_flag==false)
			canvas.drawBitmap(sapphire1,sapphire6X,sapphire6Y,paint);//画宝石6
		
		//绘制桌子边框，放到后面，作为遮蔽层元素
		canvas.drawBitmap(tableBorderV, 0, 0, paint);
		canvas.drawBitmap(tableBorderH, 0, 0, paint);
		canvas.drawBitmap(tableBorderV, 
				maxWidthPixels-tableBorderV.getWidth(), 0, paint);
		canvas.drawBitmap(tableBorderH, 0, 
				maxHeightPixels-tableBorderH.getHeight(), paint);

		canvas.drawBitmap(tableBorderHR1, 0, 
				maxHeightPixels/2, paint);
		canvas.drawBitmap(tableBorderVR2, maxWidthPixels/2,maxHeightPixels/3, paint);
		canvas.drawBitmap(tableBorderVR3, maxWidthPixels/4,maxHeightPixels*5/6, paint);	
	
		//绘制大球
		if(stop_flag==false)
		{
		    if(ball64Gone==true)
		    {
		   // The ball is shown at the top-left of the first hole whose flag is true, checked in
		   // this order.
		   if(bgt.intoHole64==true)
		   {
			   canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
		   }
		   else if(bgt.intoHole84==true)
		   {
			   canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
		   }
		   else if (bgt.intoHole64_2==true)
		   {
			   canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
		   }
		   else  if (bgt.intoHole64_3==true)
		   {
			   canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
		   }
		   else if (bgt.intoHole64_5==true)
		   {
			   canvas.drawBitmap(ballBM64, hole5X64, hole5Y64, paint);
		   }
		   else if (bgt.intoHole64_6==true)
		   {
			   canvas.drawBitmap(ballBM64, hole6X64, hole6Y64, paint);
		   }
     
			    
			    
			    try
				{
					// This pauses the calling thread for 100 ms before the frame is finished,
					// holding the ball-in-hole picture on screen.
					Thread.sleep(100);																		
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			    // On the next call, the stopped branch sees fail_flag and shows the failure
			    // dialog.
			    stop_flag=true;
				fail_flag=true;
		    }//if(ball64Gone==true)
		    else if(pass_flag==true)//通关
		    {
		    	// No ball is drawn on this frame. The next call takes the success branch, which
		    	// still needs pass_flag true.
		    	stop_flag=true;
		    	fail_flag=false;
		    }
		    else
		    	canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
		}//if(stop_flag==false)
		else//停止了
		{
			if(fail_flag==true)//完成失败
			{		
				// The ball is reset to its start position so a retry begins from the corner.
				ballX64=ballX64Org;//球回复到初始状态
				ballY64=ballY64Org;
				
				// onDraw keeps being called while stopped, and dialog_on makes the dialog launch
				// only once.
				if(dialog_on==false)
				{
					dialog_on=true;
				Intent intent= new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
				
				 
				intent.setAction("android.intent.action.GET_CONTENT");   //设置action属性
		         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);   //设置FLAG属性为Activity单例加载模式
				// The outcome is passed as the string "N" or "Y", not as a boolean.
				intent.putExtra("pass_flag", "N");
				activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
				
				
			}
			else if(dialog_on==false&&pass_flag==true)//成功
			{  
	    		ballX64=ballX64Org;//球回复到初始状态
				ballY64=ballY64Org;
					// Progress and records share the private "gameRec" file.
					SPS=activity.getSharedPreferences("gameRec",Activity.MODE_PRIVATE); 
					SPSEditor=SPS.edit();
					
					//从配置文件读出已经通过的游戏关卡
			    	if(activity.curGameLevel+1>SPS.getInt("curMaxGameLevel", 0))
			    	{   
			    		SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
			    		SPSEditor.commit();   //游戏名称及其属性更新入文件 
			    	}
			    	//游戏成绩处理
			    	long endTime=System.currentTimeMillis();  //获取结束时间 
			    	long spentTime=endTime-startTime;
			    	// Milliseconds are converted to seconds. For example, 45230 ms gives 45.23.
			    	float spentTimeSec=(float)spentTime/1000;
			    	float bestSec=SPS.getFloat("bestSec2", 0);
			    	//未完成过时bestSec为0
			    	if(spentTimeSec<bestSec||bestSec==0)
			    	{
			    		bestSec=spentTimeSec;
			    		SPSEditor.putFloat("bestSec2", spentTimeSec);
			    		SPSEditor.commit();
			    	}
			    	
			    	// With pass_flag cleared and dialog_on set, later stopped calls match neither
			    	// branch and just redraw the table without the ball.
			    	pass_flag=false;
					dialog_on=true;
					Intent intent= new Intent().setClass(activity.getApplicationContext(),
					CustomDialogActivity.class);
					 
					intent.setAction("android.intent.action.GET_CONTENT");   //设置action属性
			         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);   //设置FLAG属性为Activity单例加载模式
					intent.putExtra("pass_flag", "Y");

			    	// Both times are sent as strings made by Float.toString.
			    	intent.putExtra("spentTime", Float.toString(spentTimeSec));
			    	intent.putExtra("bestSec", Float.toString(bestSec));
			    	activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			    	//游戏成绩处理结束
			}
		}//else

	}

	/**
	 * Sizes come from the display metrics read at construction, not from the width and height
	 * given here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,			int height) 
	{		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// One frame is drawn and posted directly, before the drawing thread exists, so the level
		// is visible immediately.
		Canvas canvas = holder.lockCanvas();// 获取画布
		try 
		{ 
			synchronized (holder)//同步锁
			{
				onDraw(canvas);//绘图
			}
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{ 
				if (canvas != null)//容错处理
				{ 
				// 释放canvas对象 并且发送画好的图画 
					holder.unlockCanvasAndPost(canvas); 
				} 
		}
		
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View1BallCtlThread(this); gvdt = new View1DrawThread(this); }
		// The threads start only after that first frame has been posted.
		bgt.start();
		gvdt.start();
		   //背景音乐的播放
		mpBack=MediaPlayer.create(activity, R.raw.game1);
		mpBack.setLooping(true); //设置重复播放
		mpBack.setVolume(0.3f,0.3f);
		mpBack.start();
		
	}

	/**
	 * The threads are only signalled through their flag fields; this method does not wait for them
	 * to finish.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {//停止线程	
        bgt.flag=false;
        gvdt.flag=false;
        
        mpBack.stop();  //停止背景音乐             
        // After release, mpBack cannot be used until surfaceCreated creates a new one.
        mpBack.release();
	}
}
