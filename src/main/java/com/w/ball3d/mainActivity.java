/*
 * Level-select screen of a tilt-ball game. It reads the highest unlocked level from the private
 * "gameRec" preferences, enables one button per unlocked level, and starts ball3DActivity with the
 * chosen level as a string extra. When that activity returns, onActivityResult rereads the stored
 * level and unlocks any further buttons, so the preference value is the shared progress state and
 * curMaxGameLevel is only a cached copy. Level buttons also load and may show an interstitial ad,
 * whose first display is recorded in the same preferences, and every button plays a click sound on
 * a worker thread. Two extra buttons open a mail chooser to share the app and an about screen,
 * while a looping background track follows the pause, resume and destroy callbacks.
 */
package com.w.ball3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one ImageButton per menu slot: slots 1 to 18 are game levels, 19 shares the app by mail
 * and 20 opens the about screen.
 */
public class mainActivity extends Activity {

	 // for INTENT call
    private static final int SENSOR_BALL_REQUEST_CODE = 4567;
    
    /**
     * Background music player, created in onCreate; from then on it is non-null for the pause,
     * resume and destroy callbacks below.
     */
    MediaPlayer mpBack;
	/**
	 * Short-sound player, used only by playingThreadSPL, which calls it from a new thread on each
	 * click.
	 */
	private SoundPoolPlayerRec sound;
	
	 /**
	  * Buttons 1 to 10. Button 1 is always enabled; buttons 2 to 10 start disabled until
	  * curMaxGameLevel reaches their number.
	  */
	 private ImageButton btn_ball1,btn_ball2,btn_ball3,btn_ball4,btn_ball5,btn_ball6,btn_ball7,btn_ball8,btn_ball9,btn_ball10;
	 /**
	  * Buttons 11 to 18 follow the same unlock rule. Buttons 19 and 20 are never disabled and do
	  * not start a level.
	  */
	 private ImageButton btn_ball11,btn_ball12,btn_ball13,btn_ball14,btn_ball15,btn_ball16,btn_ball17,btn_ball18,btn_ball19,btn_ball20;

    
     /**
      * Preferences file "gameRec" holding curMaxGameLevel and the showedBAD flag; it outlives the
      * activity, so progress and the one-time ad flag survive restarts.
      */
     private SharedPreferences SPS;
	 /**
	  * One editor serves both keys, and each write is followed by commit, which saves
	  * synchronously before the handler goes on.
	  */
	 private SharedPreferences.Editor SPSEditor;
	 
	 /**
	  * Banner ad view from the layout, loaded once in onCreate.
	  */
	 private AdView av;
     /**
      * Interstitial ad; loadBAD and showBAD are the only methods that touch it after setup.
      */
     private InterstitialAd mBAD;
     /**
      * Becomes true the first time showBAD actually displays an ad in this activity instance.
      * Together with the stored showedBAD flag, it keeps button 1 from showing the interstitial
      * again.
      */
     private boolean BADplayed=false;
     
     /**
      * Cached highest unlocked level, at least 1 after onCreate. onActivityResult only ever raises
      * it, so a button once enabled is never disabled again.
      */
     int curMaxGameLevel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView or the platform throws, so the
		// title bar is removed first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Fullscreen hides the status bar, and KEEP_SCREEN_ON stops the display from dimming while
        // this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		
        // Inflating the layout here makes every findViewById below valid. The ids ball1 to ball20
        // and curFavAdView must exist in this layout, or the later calls on those views throw a
        // NullPointerException.
        setContentView(R.layout.ophelp_compass_fix);
        
		// The sound player is built before any listener is attached, so a click can never reach a
		// null player.
		sound = new SoundPoolPlayerRec(this);
        
        av = findViewById(R.id.curFavAdView);
        // The banner gets one default request; the ads library loads it in the background and the
        // view fills itself when it arrives.
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        av.loadAd(adRequest);
        

        // The unit id is set before any loadAd call, as the ads library requires for an
        // interstitial.
        mBAD = new InterstitialAd(this);
        mBAD.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        // Both overrides only hand on to the parent listener, so they add nothing beyond what that
        // listener already does.
        mBAD.setAdListener(new ToastAdListener(this) {
			@Override
            public void onAdLoaded() {
				super.onAdLoaded();
            }
			
			@Override
            public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
            }
        });

        
        // Starting a load right away gives the ad time to arrive before the first tap, because
        // showBAD displays only an ad that has already finished loading.
        loadBAD(null);
		
		// MODE_PRIVATE keeps the file readable by this app only.
		SPS=getSharedPreferences("gameRec", Context.MODE_PRIVATE);
        SPSEditor=SPS.edit();

        // getting the curMaxGameLevel:
        curMaxGameLevel=SPS.getInt("curMaxGameLevel", 0);
        // On a first install the key is absent and getInt returns the default 0. The value is then
        // raised to 1 and saved at once, so stored 0 becomes 1 while stored 4 stays 4.
        if(curMaxGameLevel<1) {
        	SPSEditor.putInt("curMaxGameLevel", 1);
  	        SPSEditor.commit();
  	        curMaxGameLevel=1;
        }

		// Level 1 needs no unlock check: it is enabled whatever curMaxGameLevel holds.
		btn_ball1 = findViewById(R.id.ball1);
		btn_ball1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		// The level goes in as a String, not an int, so the receiving activity has to read
        		// it with getStringExtra.
        		mainIntent.putExtra("curGameLevel","1");
        		
        		// The shared request code routes the game's return into onActivityResult, where
        		// newly unlocked levels are applied.
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        // startActivityForResult returns at once, so the click sound plays while the
		        // screen changes.
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				// show the interstitial only once, on the first game start
				if(  !(  SPS.getBoolean("showedBAD", false) || BADplayed)   ) {
				  // True only when neither the saved flag nor the in-memory flag is set, e.g.
				  // showedBAD false and BADplayed false on a fresh install. Once showBAD succeeds
				  // both are true, and this branch is skipped for good, even after a restart.
				  loadBAD(null);
				  showBAD(null);
				}
		        
            }
        });

		// Buttons 2 to 18 repeat one pattern. If curMaxGameLevel is at least the button's number,
		// it gets the unlock image and is enabled; otherwise it stays disabled with its layout
		// image. With curMaxGameLevel 3, buttons 2 and 3 are enabled and 4 to 18 are not.
		btn_ball2 = findViewById(R.id.ball2);
		if(curMaxGameLevel>=2) { btn_ball2.setImageResource(R.drawable.unlock_48); btn_ball2.setEnabled(true); }
		else btn_ball2.setEnabled(false);
		btn_ball2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		// Unlike level 1, levels 2 to 18 load and try to show the interstitial on every
        		// click, without checking showedBAD or BADplayed.
        		mainIntent.putExtra("curGameLevel","2");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  // showBAD checks isLoaded immediately, so whether an ad appears depends on a
				  // load that finished before this click; the loadAd call itself returns before
				  // its result arrives.
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });		
		
		btn_ball3 = findViewById(R.id.ball3);
		if(curMaxGameLevel>=3) { btn_ball3.setImageResource(R.drawable.unlock_48); btn_ball3.setEnabled(true); }
		else btn_ball3.setEnabled(false);
		btn_ball3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","3");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
            }
        });	
		
		btn_ball4 = findViewById(R.id.ball4);
		if(curMaxGameLevel>=4) { btn_ball4.setImageResource(R.drawable.unlock_48); btn_ball4.setEnabled(true); }
		else btn_ball4.setEnabled(false);
		btn_ball4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","4");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });	
		
		btn_ball5 = findViewById(R.id.ball5);
		if(curMaxGameLevel>=5) { btn_ball5.setImageResource(R.drawable.unlock_48); btn_ball5.setEnabled(true); }
		else btn_ball5.setEnabled(false);
		btn_ball5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","5");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });	
		
		btn_ball6 = findViewById(R.id.ball6);
		if(curMaxGameLevel>=6) { btn_ball6.setImageResource(R.drawable.unlock_48); btn_ball6.setEnabled(true); }
		else btn_ball6.setEnabled(false);
		btn_ball6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","6");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });			

		btn_ball7 = findViewById(R.id.ball7);
		if(curMaxGameLevel>=7) { btn_ball7.setImageResource(R.drawable.unlock_48); btn_ball7.setEnabled(true); }
		else btn_ball7.setEnabled(false);
		btn_ball7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","7");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });

		btn_ball8 = findViewById(R.id.ball8);
		if(curMaxGameLevel>=8) { btn_ball8.setImageResource(R.drawable.unlock_48); btn_ball8.setEnabled(true); }
		else btn_ball8.setEnabled(false);
		btn_ball8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","8");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });

		btn_ball9 = findViewById(R.id.ball9);
		if(curMaxGameLevel>=9) { btn_ball9.setImageResource(R.drawable.unlock_48); btn_ball9.setEnabled(true); }
		else btn_ball9.setEnabled(false);
		btn_ball9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","9");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });
		
		btn_ball10 = findViewById(R.id.ball10);
		if(curMaxGameLevel>=10) { btn_ball10.setImageResource(R.drawable.unlock_48); btn_ball10.setEnabled(true); }
		else btn_ball10.setEnabled(false);
		btn_ball10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","10");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });


		// When a level is added or renumbered, the threshold here, the string extra and the
		// matching nested check in onActivityResult must all change together.
		btn_ball11 = findViewById(R.id.ball11);
		if(curMaxGameLevel>=11) { btn_ball11.setImageResource(R.drawable.unlock_48); btn_ball11.setEnabled(true); }
		else btn_ball11.setEnabled(false);
		btn_ball11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","11");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });

		btn_ball12 = findViewById(R.id.ball12);
		if(curMaxGameLevel>=12) { btn_ball12.setImageResource(R.drawable.unlock_48); btn_ball12.setEnabled(true); }
		else btn_ball12.setEnabled(false);
		btn_ball12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","12");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });	
		
		btn_ball13 = findViewById(R.id.ball13);
		if(curMaxGameLevel>=13) { btn_ball13.setImageResource(R.drawable.unlock_48); btn_ball13.setEnabled(true); }
		else btn_ball13.setEnabled(false);
		btn_ball13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","13");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });	
		
		btn_ball14 = findViewById(R.id.ball14);
		if(curMaxGameLevel>=14) { btn_ball14.setImageResource(R.drawable.unlock_48); btn_ball14.setEnabled(true); }
		else btn_ball14.setEnabled(false);
		btn_ball14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","14");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
            }
        });	
		
		btn_ball15 = findViewById(R.id.ball15);
		if(curMaxGameLevel>=15) { btn_ball15.setImageResource(R.drawable.unlock_48); btn_ball15.setEnabled(true); }
		else btn_ball15.setEnabled(false);
		btn_ball15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","15");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
		        
            }
        });	
		
		btn_ball16 = findViewById(R.id.ball16);
		if(curMaxGameLevel>=16) { btn_ball16.setImageResource(R.drawable.unlock_48); btn_ball16.setEnabled(true); }
		else btn_ball16.setEnabled(false);
		btn_ball16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","16");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
            }
        });	
		
		btn_ball17 = findViewById(R.id.ball17);
		if(curMaxGameLevel>=17) { btn_ball17.setImageResource(R.drawable.unlock_48); btn_ball17.setEnabled(true); }
		else btn_ball17.setEnabled(false);
		btn_ball17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","17");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
            }
        });	
		
		// Button 18 is the last level button, and onActivityResult stops unlocking at 18, so a
		// stored level above 18 enables the same buttons as 18.
		btn_ball18 = findViewById(R.id.ball18);
		if(curMaxGameLevel>=18) { btn_ball18.setImageResource(R.drawable.unlock_48); btn_ball18.setEnabled(true); }
		else btn_ball18.setEnabled(false);
		btn_ball18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		Intent mainIntent = new Intent().setClass(
        				mainActivity.this, ball3DActivity.class );
        		mainIntent.putExtra("curGameLevel","18");
        		startActivityForResult(mainIntent, SENSOR_BALL_REQUEST_CODE);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
				
				  loadBAD(null);
				  showBAD(null);
            }
        });	
		
		// Button 19 has no unlock check and starts no game; it builds a share message and hands it
		// to sendMail.
		btn_ball19 = findViewById(R.id.ball19);
		btn_ball19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	    // A single space as recipient puts no real address into the mailto URI.
            	    String emailAddress=" ";
        		    String dialogTitle = "Send Email";

            		String mesgTitle=mainActivity.this.getString(R.string.main_share_mail_title_str);
            		String mesgDescAPP=mainActivity.this.getString(R.string.main_share_mail_app_desc_str);

                	// The body is the app description from resources, a newline, the store page
                	// text and a final newline.
                	String mesgText=mesgDescAPP;
                	mesgText+="\n";
                	mesgText+=" https://play.google.com/store/apps/details?id=com.w.ball3d&hl=zh-TW";
        			mesgText+="\n";
            	
            	sendMail(emailAddress, mesgTitle, mesgText, dialogTitle);
            	
		        playingThreadSPL(R.raw.button01a, 50 ); 
		        
            }
        });

		// Button 20 uses plain startActivity, so its return never passes through onActivityResult.
		btn_ball20 = findViewById(R.id.ball20);
		btn_ball20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent aboutIntent = new Intent().setClass(mainActivity.this,aboutDoc.class);
                startActivity(aboutIntent);
		        
		        playingThreadSPL(R.raw.button01a, 50 ); 
		        
            }
        });
		
        
        
        // MediaPlayer.create returns an already prepared player for a raw resource, so start can
        // follow without prepare.
        mpBack = MediaPlayer.create(this, R.raw.piano_drums2);
        mpBack.setLooping(true);
        
        // Left and right channels are both set to 0.6 of full scale.
        mpBack.setVolume( 0.6f , 0.6f);
        
        mpBack.start();
				
		
		
	}
	
	/**
	 * ACTION_SENDTO with a mailto URI narrows the handlers to mail apps, and the chooser lets the
	 * player pick one each time. Subject and body travel in the standard EXTRA_SUBJECT and
	 * EXTRA_TEXT extras.
	 */
	public void sendMail(String email, String subject, String body, String dialogTitle) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.main_share_mail_title_str)));
    }

    /** Load an interstitial ad in the background. */
    public void loadBAD(View view) {
    	
          // Each call builds a fresh default request. The View parameter fits a layout onClick
          // handler signature; every call here passes null.
          mBAD.loadAd(new AdRequest.Builder().build());

    }

    /** Display the interstitial ad if it is loaded, otherwise do nothing. */
    public void showBAD(View view) {
        
         // If no ad has finished loading, nothing happens and neither flag changes, so button 1
         // may try again on a later click.
         if (mBAD.isLoaded()) {
          mBAD.show();
          // Both flags are set only after show, so a pending or failed load never counts as shown.
          BADplayed=true;
          SPSEditor.putBoolean("showedBAD", true);
          // commit writes synchronously, so the flag is on disk as soon as this call returns.
          SPSEditor.commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the game's request code is handled. The result code and returned intent are not
        // read; progress comes from the preferences instead.
        switch (requestCode) {
            case (SENSOR_BALL_REQUEST_CODE) : {
                	
                	// A missing key reads as 0, which is never above the cached value of at least
                	// 1, so nothing unlocks in that case.
                	int sLevel=SPS.getInt("curMaxGameLevel", 0);
                	
                	// Buttons are refreshed only when the stored level has risen past the cached
                	// one. For example, cached 3 and stored 5 enter this block, while a stored
                	// value of 3 or lower leaves everything as it is.
                	if( sLevel>curMaxGameLevel) {
                		
                		// Rereading the same key yields the value already in sLevel, so the cache
                		// now matches storage.
                		curMaxGameLevel=SPS.getInt("curMaxGameLevel", 0);
                		
                		// The checks nest because levels unlock in order: reaching level n implies
                		// every level below it, so the chain stops at the first threshold not met.
                		// With 5, buttons 2 to 5 are enabled (2 and 3 again, harmlessly); the 6
                		// check fails and the rest is skipped.
                		if(curMaxGameLevel>=2) {
                			btn_ball2.setImageResource(R.drawable.unlock_48); 
                			btn_ball2.setEnabled(true);
                		    if(curMaxGameLevel>=3) { 
                		    	btn_ball3.setImageResource(R.drawable.unlock_48);
                		    	btn_ball3.setEnabled(true);
                		    	 if(curMaxGameLevel>=4) { 
                		    		 btn_ball4.setImageResource(R.drawable.unlock_48);
                		    		 btn_ball4.setEnabled(true);
                		             if(curMaxGameLevel>=5) { 
                		            	 btn_ball5.setImageResource(R.drawable.unlock_48);
                		            	 btn_ball5.setEnabled(true);
                		                  if(curMaxGameLevel>=6) { 
                		                	  btn_ball6.setImageResource(R.drawable.unlock_48);
                		                	  btn_ball6.setEnabled(true);
                		                	  if(curMaxGameLevel>=7) { 
                		                		  btn_ball7.setImageResource(R.drawable.unlock_48);
                		                		  btn_ball7.setEnabled(true);
                		                		  if(curMaxGameLevel>=8) { 
                		                			  btn_ball8.setImageResource(R.drawable.unlock_48);
                		                			  btn_ball8.setEnabled(true);
                		                			  if(curMaxGameLevel>=9) { 
                		                				  btn_ball9.setImageResource(R.drawable.unlock_48);
                		                				  btn_ball9.setEnabled(true);
                		                				  if(curMaxGameLevel>=10) { 
                		                					  btn_ball10.setImageResource(R.drawable.unlock_48);
                		                					  btn_ball10.setEnabled(true);
                		                					  if(curMaxGameLevel>=11) { 
                		                						  btn_ball11.setImageResource(R.drawable.unlock_48);
                		                						  btn_ball11.setEnabled(true);
                		                						  if(curMaxGameLevel>=12) { 
                		                							  btn_ball12.setImageResource(R.drawable.unlock_48);
                		                							  btn_ball12.setEnabled(true);
                		                							  if(curMaxGameLevel>=13) { 
                		                								  btn_ball13.setImageResource(R.drawable.unlock_48);
                		                								  btn_ball13.setEnabled(true);
                		                								  if(curMaxGameLevel>=14) { 
                		                									  btn_ball14.setImageResource(R.drawable.unlock_48);
                		                									  btn_ball14.setEnabled(true);
                		                									  if(curMaxGameLevel>=15) { 
                		                										  btn_ball15.setImageResource(R.drawable.unlock_48);
                		                										  btn_ball15.setEnabled(true);
                		                										  if(curMaxGameLevel>=16) { 
                		                											  btn_ball16.setImageResource(R.drawable.unlock_48);
                		                											  btn_ball16.setEnabled(true);
                		                											  if(curMaxGameLevel>=17) { 
                		                												  btn_ball17.setImageResource(R.drawable.unlock_48);
                		                												  btn_ball17.setEnabled(true);
                		                												  if(curMaxGameLevel>=18) { 
                		                													  btn_ball18.setImageResource(R.drawable.unlock_48);
                		                													  btn_ball18.setEnabled(true);
                		                												  }
                		                											  }
                		                										  }
                		                									  }
                		                								  }
                		                							  }
                		                						  }
                		                					  }
                		                				  }
                		                			  } 
                		                		  }
                		                	  } 
                		                  } 
                		                  
                		             } 
                		    	 }
                		    } 
                		    
                	    }
                		
                	}
                    
                break;
            }
        }
    }
    
    /**
     * Each call starts a new thread that plays the resource once, keeping the sound call off the
     * UI thread. Threads are neither reused nor joined, so rapid clicks can run several at once.
     */
    public void playingThreadSPL(final int id, final long dTime) {
        Thread thread = new Thread() {
            @Override
            public void run() {
        		 sound.playShortResource(id);
            }
        };

        thread.start();

    }
    
    
    @Override
    public void onPause(){ 
        super.onPause();
 
        // pause keeps the playback position, so the track does not restart from the top when the
        // activity comes back.
        mpBack.pause();
        
    } 
    
    @Override
    public void onResume(){ 
        super.onResume();
 
        // start after pause continues from the paused position; together with looping, the music
        // runs whenever this screen is in the foreground.
        mpBack.start();

    }

	@Override
	public void onDestroy(){
	    
        // The music is stopped before super.onDestroy tears the activity down.
        mpBack.stop();
   
		super.onDestroy();
	}


}
