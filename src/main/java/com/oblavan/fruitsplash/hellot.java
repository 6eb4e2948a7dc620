/*
 * Hosts the Cocos2d-x game and carries out requests that native game code posts to myHandler,
 * which onCreate hands to TestJni together with this activity. Each msg.what picks an action: ads,
 * coin purchase, login, sharing, an exit dialog, a text input overlay or clipboard access. Login,
 * purchase and share first set cocosToandroidState; after the user returns, the runnable posted
 * from onResume reports a CallBackHandler error for any state still set, and onPause cancels that
 * check. configHandler receives settings from checkUpdate.init and switches ad and payment flags.
 * Typed or clipboard text goes back through TestJni.inputResult.
 */
package com.oblavan.fruitsplash;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblavan.fruitsplash.qqapi.QQEntryActivity;
import com.oblavan.fruitsplash.qqapi.QQShareTop;
import com.oblavan.fruitsplash.wbapi.WBEntryActivity;
import com.oblavan.fruitsplash.wxapi.WeixLoginSDK;
import com.oblavan.fruitsplash.wxapi.WeixShareSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.checkUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * mAds, mPay, mQQShare, util and context are only assigned in onCreate, so both handlers and every
 * method that uses them depend on onCreate having run first.
 */
public class hellot extends Cocos2dxActivity{
	private AdsTot mAds;
	private PayTot mPay;
	private QQShareTop mQQShare;
	private SharePreferenceUtil util;
	/**
	 * 0 means no external flow is pending; AccountLogin, myHandler case 4 and shareGame set it,
	 * and the delayed runnable clears it. Being public and static, any code can read or reset it.
	 */
	public static int cocosToandroidState = 0 ; 
	
	public Context context ; 
	/**
	 * Non-null only while the input overlay is open; onKeyDown and backToCocos use this as their
	 * open flag.
	 */
	public  RelativeLayout   inputLayout ; 
	private EditText inputEdit ;
    /**
     * Created on the main thread, so requests posted from the game run on the UI thread. arg1
     * carries the coin amount, share or login type, and case 13 expects msg.obj to be a String;
     * unknown codes do nothing.
     */
    Handler myHandler = new Handler() {  
    	  public void handleMessage(Message msg) {   
    		  switch (msg.what) {   
    		  case 1:
    			  mAds.hideAdView();
    			  break;
    		  case 2:
    			  mAds.showAdView();
    			  break;
    		  case 3:
    			  mAds.showInterView();
    			  break;
    		  case 4:
    			  // Set before buyCoin leaves the app, so the resume check can tell a purchase was
    			  // in flight.
    			  cocosToandroidState = 2;
    			  mPay.buyCoin(msg.arg1);
    			  break;
    		  case 5:
    			  ExitGame();
    			  break;
    		  case 6:
    			  // arg1 is passed on, but shareGame picks its target from TestJni.sharetype_.
    			  shareGame(msg.arg1);
    			  break;
    		  case 7:
    			  CallBackHandler.checkSafe();
    			  break;
    		  case 8:
    			  mAds.showWall();
    			  break;
    		  case 9:
    			  AccountLogin(msg.arg1);
    			  break;
    		  case 10:
    			  openInput();
    			  break;
    		  case 11:
    			  checkClipboard();
    			  break;
    		  case 12 : 
    			  Toast.makeText(context, "请安装应用市场", Toast.LENGTH_SHORT).show() ;
    			  break ; 
    		  case 13 : 
    			  toClipboard((String)msg.obj) ;
    			  break ; 
    		  case 14 : 
    			  Toast.makeText(context, "未安装QQ或者安装版本不支持", Toast.LENGTH_SHORT).show() ;
    			  break ; 
    		  case 15: 
    			  loadWebView() ;
    			  break ;
    		  }  
    		  super. handleMessage(msg);  
    	   }   
    }; 

    /**
     * Code 1 turns ads off in both AdsTot and TestJni, codes 2 and 3 store the ad id String from
     * msg.obj, and codes 4 and 5 switch payOur.
     */
    Handler configHandler = new Handler() {  
  	  public void handleMessage(Message msg) {   
  		  switch (msg.what) {   
  		  case 1:
  			  mAds.showAd = false;
    		  TestJni.showAd= false;
  			  break;
  		  case 2:
  			util.setAdId((String) msg.obj);
  			  break;
  		  case 3:
  			  util.setAdId((String) msg.obj);
  			  break;
  		  case 4:
  			  mPay.payOur = true;
  			  break;
  		  case 5:
  			mPay.payOur = false;
  			  break;
  		  }  
  		// Runs after the switch, so code 2 both stores the ad id and turns ads on, and code 0,
  		// which has no case, only turns ads on.
  		if( msg.what==0 || msg.what==2)
  		{
		 mAds.showAd = true;
		 TestJni.showAd= true;
  		}
  		Log.e("msg.what", msg.what+"");
  		  super. handleMessage(msg);   
  	   }   
    };
    
    public void loadWebView()
    {
    	Intent t = new Intent(context , webViewActivity.class) ; 
    	startActivity(t) ; 
    }
   
    public void toClipboard(String text)
    {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show() ;
    }
    
    /**
     * Adds a bar at the top of the game view: the EditText fills the width minus a right margin of
     * 110, which leaves room for the 100-wide button placed 10 from the right edge, both 25 below
     * the top.
     */
    public void openInput()
    {
    	inputLayout  = new RelativeLayout(this) ;
    	RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT) ; 
    	LP.addRule(RelativeLayout.ALIGN_PARENT_TOP) ; 
    	
    	
    	RelativeLayout.LayoutParams LPBtn = new RelativeLayout.LayoutParams(100,100) ; 
    	Button sure = new Button(this) ; 
    	sure.setText("确定");
    	sure.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View arg0) 
			{
				backToCocos() ; 
			}
    	}) ; 
    	LPBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ; 
    	LPBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP) ; 
    	LPBtn.setMargins(0, 25, 10, 0) ; 
    	sure.setLayoutParams(LPBtn);
    	
		RelativeLayout.LayoutParams LPEdit = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT) ;	
		
		inputEdit = new EditText(this) ; 
		inputEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		inputEdit.setFocusable(true);
		inputEdit.requestFocus();
		
		// The length filter also applies to setText, so a clipboard prefill longer than 20
		// characters is cut to 20.
		InputFilter[] filters = new InputFilter[1];   //EidtText最大输入字符限制
		filters[0] = new InputFilter.LengthFilter(20);  
		inputEdit.setFilters(filters);  

		LPEdit.addRule(RelativeLayout.ALIGN_PARENT_TOP) ; 
		LPEdit.setMargins(0, 25, 110, 0) ; 
		inputEdit.setLayoutParams(LPEdit);
		inputLayout.addView(inputEdit) ; 
		
		inputLayout.addView(sure) ; 
		addContentView(inputLayout, LP);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the soft keyboard now that the field has focus.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		
		// Enter fires for both key down and key up; the second backToCocos call does nothing
		// because the first sets inputLayout to null. Returning false keeps default key handling.
		View.OnKeyListener onKey = new View.OnKeyListener()
		{
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_ENTER)
				{
					backToCocos() ; 
				}
				return false;
			}
		};
		inputEdit.setOnKeyListener(onKey);
		// The clipboard prefills the field only if every character is a digit, an uppercase A–Z
		// letter or a space. For example, "AB12 CD" passes, while "ab12" stops at 'a' with i = 0
		// and is ignored.
		boolean code = false ; 
		ClipboardManager myClipboard =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);    
		ClipData clip = myClipboard.getPrimaryClip();    
		String text = "" ;
        if (clip!=null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) 
		{    
			ClipData.Item    item = clip.getItemAt(0);
			text = item.getText().toString() ; 
			int i;
			for(i=0;i<text.length();i++)
			{
				char tmp = text.charAt(i) ;   
				if((tmp < '0' || tmp > '9' ) && (tmp<'A' || tmp > 'Z') && tmp!= ' ')
					break;
			}
			// An empty clip string also passes, since the loop ends with i == 0 == length.
			if(i==text.length())
			{
				code = true ; 
			}
		}   
		if(code)
		{
			inputEdit.setText(text);
		}
    }
    
    /**
     * Uses the same character test as openInput but sends passing text straight to
     * TestJni.inputResult without showing the overlay; if nothing passes, nothing is sent.
     */
    public void checkClipboard()
    {
    	boolean code = false ; 
    	ClipboardManager myClipboard =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);    
		ClipData clip = myClipboard.getPrimaryClip();    
		String text = "" ;   
        if (clip!=null && clip.getItemCount() > 0) 
		{    
			ClipData.Item    item = clip.getItemAt(0);
			if(item!=null)
			{
				if(item.getText()!=null)
				{
					text = item.getText().toString() ; 
					if(text!=null)
					{
						int i;
						for(i=0;i<text.length();i++)
						{
							char tmp = text.charAt(i) ;   
							if((tmp < '0' || tmp > '9' ) && (tmp<'A' || tmp > 'Z') && tmp!= ' ')
								break;
						}
						if(i==text.length())
						{
							code = true ; 
						}
					}
				}
			}
		}    
        if(code)
		{
			TestJni.inputResult(text) ; 
		}
    }
    
    /**
     * Type 4 logs in through WeixLoginSDK; 3, 7 and every other value start QQEntryActivity. The
     * type is stored after the login flow starts.
     */
    public void AccountLogin(int type){
    	cocosToandroidState = 1 ;
    	switch(type)
    	{
    	case 3: 
    		Intent qq = new Intent(this , QQEntryActivity.class) ; 
    		startActivity(qq) ; 
    		break ; 
    	case 4 : 
    		WeixLoginSDK login = new WeixLoginSDK(this);
    		login.Login();
    		break ; 
    	case 7 : 
    		Intent qq2 = new Intent(this , QQEntryActivity.class) ; 
    		startActivity(qq2) ; 
    		break ; 
    	default:
    		Intent qq1 = new Intent(this , QQEntryActivity.class) ; 
    		startActivity(qq1) ; 
    	}
    	util.setInstallType(type);
    	
	}
    
    //返回键关闭输入框
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Clearing the field first makes backToCocos report an empty string, which is how a
    	// back-key cancel reaches the game. A held key's repeats are ignored.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && inputLayout!= null)
    	{
    		inputEdit.setText("");
    		backToCocos() ;
    		return true ; 
    	}
    	else
    		return super.onKeyDown(keyCode, event);
    }
    
    /**
     * The text is read before the views are removed, and inputLayout is nulled so that later calls
     * return without reporting again.
     */
    public void backToCocos()
    {
    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputLayout!= null)
		{
			imm.hideSoftInputFromWindow(inputLayout.getWindowToken(),0); //强制隐藏键盘
			String inputdata = inputEdit.getText().toString() ; 
			inputLayout.removeAllViews() ; 
			inputLayout = null ; 
			TestJni.inputResult(inputdata) ; 
		}
    }
    
    public String getApplicationName() 
    {
    	PackageManager packageManager = null;
    	ApplicationInfo applicationInfo = null;
    	try {
    		packageManager = getApplicationContext().getPackageManager();
    	applicationInfo = packageManager.getApplicationInfo(getPackageName(),0);
    	} catch (PackageManager.NameNotFoundException e) {
    	applicationInfo = null;
    	}
    	String applicationName =
    	(String) packageManager.getApplicationLabel(applicationInfo);
    	return applicationName;
    }
    
    /**
     * Creates the temp folder and writes the bundled icon as a quality-100 JPEG, once; an existing
     * file is left as is. Flush and close have separate try blocks so that a failed flush still
     * closes the stream.
     */
    private void CreateFiles()
    {
    	File f = context.getFilesDir() ; 
    	File temp = new File(f.getAbsolutePath()+"/temp/") ;
    	if(!temp.exists())
    	{
    		temp.mkdirs() ;
    	}
    	File g =new File(this.getFilesDir().getAbsolutePath()+"/sgppp_icon.jpg") ;
    	if(!g.exists())
    	{
    		Bitmap bmp;
    		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.weibo_icon);
    		FileOutputStream fos = null;  
    		try {
    			fos = new FileOutputStream(g);  
    			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    		}catch(Exception e)
    		{
    			e.printStackTrace() ; 
    		}
    		finally
    		{
    			if(fos != null)
    			{
    				try
    				{
    					fos.flush();
    				}catch(IOException e)
    				{
    					e.printStackTrace() ; 
    				}
    				try
    				{
    					fos.close();
    				}catch(IOException e)
    				{
    					e.printStackTrace() ; 
    				}
    			}
    		}
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this ; 
    	TestJni.context = this ; 
		TestJni.handler = myHandler ;
		util = new SharePreferenceUtil(this, "setting");
		mAds = new AdsTot(this);
		mPay = new PayTot(this);
    	mQQShare = new QQShareTop(this) ; 
    	
    	CreateFiles() ; 
    	checkUpdate.init(this , configHandler);
	}
	static {        
        System.loadLibrary("cocos2dcpp");    
	}
	   
	/**
	 * The positive button finishes the activity; the negative button has no listener and only
	 * closes the dialog.
	 */
	public void ExitGame()
	{
		new AlertDialog.Builder(this)
			.setTitle(R.string.game_exit_title)
			.setMessage(R.string.game_exit_msg)
			.setPositiveButton(R.string.game_exit_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			.setNegativeButton(R.string.game_exit_cancel, null)
			.show();
	}
	
    /**
     * Maps TestJni.sharetype_: 9 or 6 start WBEntryActivity, 5 calls share(1), 8 calls share(0),
     * 16 shares to QQ and 17 to Qzone. For any other value nothing starts, and the state stays 3
     * until the next resume check.
     */
    public void shareGame(int ttype)
    {
    	cocosToandroidState = 3 ;
    	if( TestJni.sharetype_ == 9 || TestJni.sharetype_ ==6 )
    	{
    		Intent qq = new Intent(this , WBEntryActivity.class) ; 
    		startActivity(qq) ; 
    	}
    	else if( TestJni.sharetype_==5 )
    	{
    		WeixShareSDK share = new WeixShareSDK(this);
    		share.share(1);	
    	}
    	else if( TestJni.sharetype_==8 )
    	{
    		WeixShareSDK share = new WeixShareSDK(this);
    		share.share(0);	
    	}
    	//qq
    	else if( TestJni.sharetype_ == 16 )
    	{
    		mQQShare.shareToQQ(0);
    	}
    	//zone
    	else if( TestJni.sharetype_ == 17 )
    	{
    		mQQShare.shareToQzone(0);
    	}
    }
    
    /**
     * The config is RGB 5/6/5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // hellot should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
	
    
    @Override  
    public void onResume() {  
    	super.onResume();  
    	mAds.onResume(this) ; 
    	MobclickAgent.onResume(this);          //统计时长
    	handler.postDelayed(runnable, 2000); 
    } 
    
    
    @Override  
    public void onPause() {  
    	super.onPause();  
    	MobclickAgent.onPause(this);
    	// The check belongs to this resume only; the next onResume posts it again.
    	handler.removeCallbacks(runnable);
    }
    
    @Override
    protected void onDestroy() {  
    	super.onDestroy();  
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case 100:
			Message msg = new Message();
    		msg.what = CallBackHandler.COMMENTBACKSUC;
    		CallBackHandler tmpHandle = new CallBackHandler();
    		tmpHandle.sendMessage(msg);
			break;
		default:
			break;
		}
    }
    
    public boolean isInstallWx()
    {
    	String appId = "YOUR_WX_APP_ID";

    	IWXAPI api = WXAPIFactory.createWXAPI(context,appId);

    	// Both conditions must hold: the app must be installed and its API supported.
    	boolean success = api.isWXAppInstalled() && api.isWXAppSupportAPI();
    	return success;
    }
    /**
     * Runs 2000 ms after each onResume, unless onPause comes first. cocosToandroidState tells it
     * which flow sent the user away: 2 for buyCoin, 1 for AccountLogin, 3 for shareGame. It posts
     * the matching CallBackHandler message and then resets the state to 0, so each flow gets
     * reported on one resume only.
     */
    Handler handler = new Handler();    
    /**
     * Only one branch can match because the state is a single value. The reset to 0 runs even when
     * nothing was pending.
     */
    Runnable runnable = new Runnable() {    
       @Override    
       public void run() {    
		   if(cocosToandroidState == 2)
		   {
			   Message tmpMsg = new Message() ; 
			   tmpMsg.what = CallBackHandler.PAYBACKERR ; 
			   CallBackHandler tmpHandle = new CallBackHandler() ; 
			   tmpHandle.sendMessage(tmpMsg) ; 
		   }
		   if(cocosToandroidState ==1)
		   {
			   Message tmpMsg = new Message() ; 
			   tmpMsg.what = CallBackHandler.LOGINERR ; 
			   CallBackHandler tmpHandle = new CallBackHandler() ; 
			   tmpHandle.sendMessage(tmpMsg) ; 
		   }
		   
		   if(cocosToandroidState == 3)
		   {
			   Message tmpMsg = new Message() ; 
			   tmpMsg.what = CallBackHandler.SHAREBACKERR ; 
			   CallBackHandler tmpHandle = new CallBackHandler() ; 
			   tmpHandle.sendMessage(tmpMsg) ; 
		   }
		   cocosToandroidState = 0 ; 
		   Log.e("hellot","check res") ; 
        }    
    };
}
