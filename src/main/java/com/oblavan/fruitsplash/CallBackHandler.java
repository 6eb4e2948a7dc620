/*
 * Turns result codes from share, payment, comment and login callbacks into calls on the native
 * TestJni layer, run on the handler's thread. If a native call throws UnsatisfiedLinkError, the
 * code is kept in the static LEFTMESSAGE, and checkSafe later posts it again. Only one pending
 * code is kept, so a newer failure overwrites an older one.
 */
package com.oblavan.fruitsplash;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class CallBackHandler extends Handler {
    public static final int WEIXSHAREBACKSUC = 0;
    public static final int WEIXSHAREBACKERR = 1;
    public static final int WEIBSHAREBACKSUC = 4;
    public static final int WEIBSHAREBACKERR = 5;
    public static final int QIHOOPAYBACKSUC = 6;
    public static final int QIHOOPAYBACKERR = 7;
    public static final int ALIPAYBACKSUC = 8;
    public static final int ALIPAYBACKERR = 9;
    public static final int WEIXPAYBACKSUC = 10;    
    public static final int WEIXPAYBACKERR = 11;
    public static final int PAYBACKERR = 12;
    public static final int SHAREBACKERR = 13;
    public static final int COMMENTBACKSUC = 14;
    public static final int LOGINSUC = 15;   
    public static final int LOGINERR = 16;
    /**
     * Passed to the native side as the success or failure marker for share, coin and login
     * results.
     */
    public static final int ERRORTYPESUC = -10001;
    public static final int ERRORTYPEERR = -10002;
    public static final int MESSAGESAFE = -1;
    /**
     * -1 means nothing is pending.
     */
    public static int LEFTMESSAGE = -1;
    public static void checkSafe() {
    	if( LEFTMESSAGE != -1) {
    		Message message = new Message();
            message.what = LEFTMESSAGE;
            // A no-argument Handler binds to the calling thread's Looper, so checkSafe must be
            // called from a thread that has one.
            CallBackHandler handler = new CallBackHandler();
		    handler.sendMessage(message);	
    	}
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.e("LeftMessage","left + " + LEFTMESSAGE);
        // Cleared before dispatch so a delivered code leaves nothing pending; the catch restores
        // it on failure.
        LEFTMESSAGE = -1;
        try {
	        // Codes 2, 3 and any code not listed are consumed without a native call.
	        switch (msg.what) {
			    case WEIXSHAREBACKSUC:
			    case WEIBSHAREBACKSUC:
			    	TestJni.shareResult(ERRORTYPESUC);
			    break;
			    
			    case ALIPAYBACKSUC:
			    case WEIXPAYBACKSUC:
			    case QIHOOPAYBACKSUC:
			    	// A successful payment hides ads and then credits coins.
			    	TestJni.hideAd(0);
			    	TestJni.addCoin(ERRORTYPESUC);
				 break;
	          	 case WEIXSHAREBACKERR:
				 case WEIBSHAREBACKERR:
				 case SHAREBACKERR:
				 	TestJni.shareResult(ERRORTYPEERR);
				 	break;
				 case ALIPAYBACKERR:
				 case WEIXPAYBACKERR:
				 case QIHOOPAYBACKERR:
				 case PAYBACKERR:
				 	TestJni.addCoin(ERRORTYPEERR);
					break;
			    case COMMENTBACKSUC:
				 	TestJni.paySuccess();
				 	break;	
			    case LOGINSUC:
			         TestJni.loginResult(ERRORTYPESUC);
			         break;
			    case LOGINERR:
			    	TestJni.loginResult(ERRORTYPEERR);
			        break;
		    }
        }catch(java.lang.UnsatisfiedLinkError e) {
        	// native side not ready yet: keep the message so checkSafe() can resend it
        	Log.e("nosuch","meathd");
        	LEFTMESSAGE = msg.what;
        }
    }
}
