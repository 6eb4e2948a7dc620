/*
 * Sends share requests to QQ, or to Qzone through the cflag flag, and shows a toast for each
 * outcome. TestJni.sharefrom_ picks the content. Values 1001 and 1003 send a link share whose
 * title and summary come from one of four random idUnion rows. Value 1002 copies the saved
 * screenshot to external storage and shares it as a local image, and any other value sends only
 * the app name. The dirPath field is written by copyToSdcard and read right after it by the share
 * methods.
 */
package com.oblavan.fruitsplash.qqapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.oblavan.fruitsplash.TestJni;
import com.oblavan.fruitsplash.idUnion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.json.JSONObject;

public class QQShareTop {
	private Activity activity;
	private String dirPath="";
	public QQShareTop(Activity _activity) {
		this.activity = _activity;
	}

	/**
	 * Re-encodes the files-directory screenshoot.jpg as JPEG quality 100 into <external
	 * storage>/download/.sef/sgppp_win.jpg, falling back to a file under "/" if the directory
	 * cannot be created.
	 */
	private void copyToSdcard(){
		try {
            String path = Environment.getExternalStorageDirectory().getCanonicalPath();
            String dirPath1 = path+"/download/.sef/";
            File dir = new File(dirPath1);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            dirPath = dirPath1;
            if (!dir.exists())
            {
                dirPath = "/";
            }
            dirPath = dirPath + "sgppp_win.jpg";
            File file = new File(dirPath);
			// If the screenshot is missing, decodeFile returns null and the compress call throws;
			// that exception is caught and printed, yet dirPath still names the target file.
			Bitmap img = BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath()+"/screenshoot.jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                img.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
              if (fos != null) {
              try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			  try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
              }
              }
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void shareToQQ(int style) {
		// This local shadows the field; for case 1002 the field's value is copied in after
		// copyToSdcard runs.
		String dirPath = "";
		
		Tencent mTencent;
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		final Bundle params = new Bundle();
		Random generator = new Random();
		// n is 0 to 3 and picks the row; QQ shares use column 3 and Qzone shares column 2 of the
		// same tables.
		int n = generator.nextInt(4);
		
		switch (TestJni.sharefrom_) {
		case 1001:
		case 1003:
			dirPath = activity.getFilesDir().getAbsolutePath() + "/sgppp_icon.jpg";
			params.putInt("req_type", 1);
			params.putString("title", idUnion.ShareTitle[n][3]);
			params.putString("summary", idUnion.ShareDesc[n][3]);
			params.putString("targetUrl", idUnion.shareUrl);
			params.putString("imageUrl", dirPath);
			break;
		case 1002:
			copyToSdcard();
			dirPath = this.dirPath;
			params.putString("imageLocalUrl", dirPath);
			// req_type 5 is paired with imageLocalUrl, while case 1001/1003 uses req_type 1 with
			// title, summary, targetUrl and imageUrl.
			params.putInt("req_type", 5);
			break;
		default:
			break;

		}
		Log.e("picUrl","sd"+ dirPath);
		
		params.putString("appName", "水果砰砰砰");
		mTencent.shareToQQ(activity, params, new BaseUIListener());
	}
	public void shareToQzone(int style) 
    {
        Tencent tencent;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        Bundle params = new Bundle();
		Random generator = new Random();
		int n = generator.nextInt(4);
		String path2 = "";

		switch (TestJni.sharefrom_) {
			case 1001:
			case 1003:
						path2 =activity.getFilesDir().getAbsolutePath() + "/sgppp_icon.jpg";
						params.putInt("req_type", 1);
						params.putString("title", idUnion.ShareTitle[n][2]);
						params.putString("summary", idUnion.ShareDesc[n][2]);
						params.putString("targetUrl", idUnion.shareUrl);
						params.putString("imageUrl", path2);
						break;
			case 1002:
						copyToSdcard();
						path2 = this.dirPath;
			            params.putInt("req_type", 5);
			            params.putString("imageLocalUrl",  path2);
						break;
			default:
					break;
		}
		
		
		
		Log.e("picUrl","sd"+ path2);
        params.putString("appName", "水果砰砰砰");
        
        // 分享到QQ空间
        params.putInt("cflag", 1);
        // The same shareToQQ call as the QQ share; cflag and the text column are what differ.
        tencent.shareToQQ(activity, params, new BaseUIListener());
 
        
        }

/**
 * Completion casts the response to JSONObject and shows a success toast. An error with a null
 * errorDetail gets its own message, and any other error has the detail appended.
 */
public class BaseUIListener implements IUiListener {
    
	protected void doComplete(JSONObject values) 
    {
Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

@Override
public void onError(UiError e) {

    if(e.errorDetail == null)
    {
Toast.makeText(activity, "未装qq", Toast.LENGTH_SHORT).show();
    }
    else
    {
Toast.makeText(activity, "分享失败"+e.errorDetail, Toast.LENGTH_SHORT).show();
    }

}

@Override
public void onCancel() {
Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();

}
@Override
public void onComplete(Object response) {
	doComplete((JSONObject)response);	
}
}
}
