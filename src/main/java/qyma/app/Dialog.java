/*
 * Shows a welcome dialog unless the user earlier chose to hide it, and routes its three buttons to
 * static listener classes. ShowDialog must run before any listener fires, because it fills the
 * shared static activity reference and preferences that the listeners read. One button opens a web
 * page, one opens a group card through a custom URI scheme, and one stores a flag that suppresses
 * the dialog from then on.
 */
package qyma.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class Dialog {

	/**
	 * Held weakly so this static field does not keep the activity alive; the listeners start their
	 * intents through it.
	 */
	public static WeakReference<Activity> act;
	public static SharedPreferences SP;
	
	public static void ShowDialog(final Context context,Activity activity){
		act = new WeakReference<>(activity);
		
		SP = context.getSharedPreferences("qyma",Context.MODE_PRIVATE);
		// The flag defaults to false, so the dialog appears until the neutral button stores true.
		boolean gone = SP.getBoolean("gone",false);
		if(!gone){
		new AlertDialog.Builder(context)
		.setTitle("温馨提示")
		.setMessage("欢迎加入示例分享站，一个多元化资源分享平台，每天不定时更新软件、游戏、电影、等等资源(๑•ω•๑)")
		.setPositiveButton("更多软件",new MoreSoftwareListener())
		.setNegativeButton("软件Q群",new QqGroupListener())
		.setNeutralButton("不再提示",new NeverShowListener())
		.create().show();
		}
	}
	
	public static class MoreSoftwareListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface p1, int p2)
		{
			Uri uri = Uri.parse("http://www.lanzous.com/u/example_user");
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			act.get().startActivity(intent);
		}
		
	}
	
	public static class NeverShowListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface p1, int p2)
		{
			// commit writes synchronously, so any later ShowDialog call reads true and shows
			// nothing.
			SP.edit().putBoolean("gone",true).commit();
		}
		
	}
	
	public static class QqGroupListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface p1, int p2)
		{
			 joinQQGroup("");
		}
		
		public void joinQQGroup(String key) {
			Intent intent = new Intent();
			intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=qrcode"+key));
			// If no installed app can handle this URI, startActivity throws, and the catch shows a
			// short toast instead.
			try{
				act.get().startActivity(intent);
			}catch(Exception e){
				Toast.makeText(act.get(),"拉起QQ手机版失败emmm",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
