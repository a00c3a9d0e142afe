/*
 * Boots the Cocos2d-x game activity. Before the engine starts, it picks which native library to
 * load: a copy under the app files directory's update/ folder is preferred when that folder's
 * banben.csv holds a higher sub-version than the copy bundled in assets. When the update is not
 * newer, the folder is wiped. onCreate then loads config data, sets up the recharge and platform
 * SDK managers and, for the DIAN_XIN platform, EgamePay. The static flags soloaded and
 * useUpgradeVersion carry state from loadSo to apkInit, so loadSo must run first. Static
 * buttonClick and setUuid forward calls to the RechargeManager singleton.
 */
package com.brileto.game;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.brileto.config.parse.ConfigCsvParseFactory;
import com.brileto.enums.PlatformEnum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.welvavan.CustomCocos2dxGLSurfaceView;
import org.welvavan.PlatformSDKManager;

public class CommonGame extends Cocos2dxActivity {
	/**
	 * Set in onCreate right after super.onCreate. It is null until then, and it holds the last
	 * activity created.
	 */
	private static Activity mActivity = null;
	private final static String TAG = CommonGame.class.getSimpleName();
	/**
	 * Makes loadSo act only once per process, even if onCreate runs again.
	 */
	private static boolean soloaded = false;
	/**
	 * Decided in loadSo and read later by apkInit. When false, the update folder is deleted.
	 */
	private static boolean useUpgradeVersion = false;
	
	public static Activity getMainActivity(){
		return mActivity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		Log.i(TAG, "onCreate...");
		// Runs before super.onCreate so the library choice is made before the engine activity sets
		// up. It also sets useUpgradeVersion, which apkInit below depends on.
		CommonGame.loadSo(this);
		super.onCreate(savedInstanceState);
		mActivity = this;
		CommonGame.apkInit(this);
		Log.i(TAG, "onCreate...1");
		ConfigCsvParseFactory.getInstance().initData(this);
		Log.i(TAG, "onCreate...2");
		RechargeManager.getInstance().initSDK(this);
		PlatformSDKManager.getInstance().initSDK(this);
		Log.i(TAG, "onCreate...3");
		/**电信渠道相关**/
		int platfromid = RechargeManager.getInstance().platForm.getValue();
		Log.i(TAG, "platfromid  = " + platfromid);
		// platForm is a final DIAN_XIN field in RechargeManager, so only the DIAN_XIN branch does
		// any work. The other two branches are empty.
		if(platfromid == PlatformEnum.YI_DONG.getValue()){
			
		}else if(platfromid == PlatformEnum.DIAN_XIN.getValue()){
			EgamePay.init(this); // 为SDK设置应用参数
			Log.i(TAG, "onCreate...4");
		}else if(platfromid == PlatformEnum.LIAN_TONG.getValue()){
			
		}
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Gives the engine CustomCocos2dxGLSurfaceView instead of the default view.
		return new CustomCocos2dxGLSurfaceView(this);
	}

  	@Override
	protected void onResume() {
	  Log.i(TAG, "onResume...");
	  super.onResume();
	}

	@Override
	protected void onDestroy() {
	  Log.i(TAG, "onDestroy...");
	  super.onDestroy();
	  // Because the process ends, statics such as soloaded and the RechargeManager singleton start
	  // fresh on the next launch.
	  System.exit(0);//保证退出游戏进程完全结束
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  Log.i(TAG, "onConfigurationChanged...");
	  super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
	    final Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	}

  
    /**
	 * 检查是否需要加载升级包
	 * @param activity
	 */
	private static void loadSo(ContextWrapper activity){
		// Only the first call does anything. Later calls keep the useUpgradeVersion value first
		// decided.
		if(soloaded){
			return;
		}
		soloaded = true;
		
		// 获取升级文件存储位置
		String upgradePath = CommonGame.getUpgradePath(activity);

		// 检查是否需要跟新
		useUpgradeVersion = CommonGame.useUpgradeVersion(activity);
		
		// For example, the candidate path is <filesDir>/update/libcocos2djs.so, while loadLibrary
		// takes the bare name cocos2djs and resolves the bundled libcocos2djs.so.
		final String soFileName = "libcocos2djs.so";
		final String packageName = "cocos2djs";
		if (useUpgradeVersion) {
			String path = upgradePath + soFileName;
			File file = new File(path);
			// If the sub-version says to upgrade but the .so file is absent, the bundled library
			// is loaded instead.
			if (file.exists()) {
				Log.d(TAG, "The so file exist, load the so:" + path);
				System.load(path);
			} else {
				Log.d(TAG, "The so file doesn't exist.");
				System.loadLibrary(packageName);
			}
		} else {
			Log.i(TAG, "using origin so");
			System.loadLibrary(packageName);
		}
	}
	
    /**
     * 获得原始安装包版本号
     * @param activity
     * @return
     */
    @SuppressWarnings("unused")
	private static String getCurrentVersion(ContextWrapper activity) {
        // 获得程序在清单文件配置版本号
        String verName = null;
        // Returns the manifest versionName, or an empty string when the package lookup fails.
        PackageInfo info = null;
            try {
                info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                Log.d(TAG, "version name:" + info.versionName);
                verName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                verName = "";
        }
        return verName;
    }

    /**
     * 获取存储升级文件的文件夹目录
     * @param activity
     * @return
     */
    private static String getUpgradePath(ContextWrapper activity){
        // Ends with a slash, so callers append a file name directly, e.g.
        // <filesDir>/update/banben.csv.
        return getPackageDataPath(activity) + "/update/";
    }
 
    /**
     * 安装包文件存储根目录
     * @param activity
     * @return
     */
    private static String getPackageDataPath(ContextWrapper activity){
        return activity.getFilesDir().getPath();
    }

    /**
     * 比较原始安装包与升级包的子版本号，升级包更新时返回true
     * @param activity
     * @return 
     */
    private static boolean useUpgradeVersion(ContextWrapper activity){
        // Each side defaults to 0 when its file is missing or unreadable. With no update file the
        // result is false, and if the bundled file fails to read, any positive update sub-version
        // wins.
        AssetManager am = activity.getAssets();
        int originalSubVersion = 0;
        int upgradeSubVersion  = 0;
        
        try {  
            InputStream is = am.open("banben.csv");  
            originalSubVersion = readSubVersion(new InputStreamReader(is));
            Log.e(TAG,"useUpgradeVersion originalSubVersion = " + originalSubVersion);
        }catch (Exception e){
        	Log.e(TAG, "read originalSubVersion error: " + e.getMessage());
        }
        
        try {  
            File f =  new File(getUpgradePath(activity) + "banben.csv");  
            if (f.exists()){   
            	upgradeSubVersion = readSubVersion(new FileReader(f));
            }else {  
            	upgradeSubVersion = 0;
            	Log.i(TAG, "found not upgrade version file:"+f.getPath());
            }  
        } catch (Exception e) {  
        	Log.e(TAG, "read upgradeSubVersion error: " + e.getMessage());  
        } 
              
        Log.i(TAG,"useUpgradeVersion->originalSubVersion:"+originalSubVersion+", upgradeSubVersion: " + upgradeSubVersion);
        // Example: bundled 3 and update 5 give true, while 5 and 5 give false. Only a strictly
        // higher update sub-version is used.
        return originalSubVersion < upgradeSubVersion;
    }
    
    /**
     * Reads the second cell of the second CSV row as an int. Because readCSVFile keeps a cell only
     * when a comma follows it, a second row written as x,7, yields 7. Fewer than two rows, a short
     * row or a non-number all give 0. The reader is closed in every case.
     */
    private static int readSubVersion(Reader reader){
        try{
            List<List<String>> list = CommonGame.readCSVFile(reader);
            for (int i=0; i<list.size(); i++) {
                if(i == 1){
                    List<String> strs = list.get(i);
                    if(strs.size() > 1) return Integer.parseInt(strs.get(1));
                    else return 0;
                }                  
            }
            return 0;
        }catch(Exception e){
            Log.e(TAG, "readSubVersion error: " + e.getMessage());
        } finally {
        	if(null != reader){
        		try { reader.close(); } catch (IOException e) {}
        	}
        }
        return 0;
    }

    /**
     * 删除升级文件
     * @param activity
     */
    private static void apkInit(ContextWrapper activity){
        // 没有升级包，删除升级文件
        if(!useUpgradeVersion) {
            // Reached when loadSo found no newer update. useUpgradeVersion starts false, so
            // calling this before loadSo would also delete the folder.
            String upgradePath = getUpgradePath(activity);
            try {
                Log.i(TAG, "delete files:"+upgradePath);
                deleteDir(activity, upgradePath);
            } catch(Exception e) {
                Log.e(TAG, "delete dir fail:"+upgradePath);
                e.printStackTrace();
            } 
        }
    }
    
    /**
     * Deletes depth-first and removes dirname itself only when every plain file directly inside it
     * was deleted. The recursive call's return value is ignored. Returns false when the path does
     * not exist.
     */
    private static boolean deleteDir(ContextWrapper activity,String dirname) {
        boolean notleaf = true;
        //删除当前目录
        File dirFile = new File(dirname);
        if (!dirFile.exists()) {
            return false;
        }
        // listFiles gives null for a non-directory or on an I/O error. In that case only the
        // delete of dirname itself is attempted.
        File[] files = dirFile.listFiles();
        int len;
        if (files != null) {
            len = files.length;
            for (int i = 0; i < len; i++) {
                if (files[i].isDirectory()) {
                    CommonGame.deleteDir(activity,files[i].getPath());
                } else {
                    boolean ret = files[i].delete();
                    if (!ret) {
                        notleaf = false;
                    }
                }
            }
        }
        if (notleaf) {
            dirFile.delete();
        }

        return notleaf;
    }
    
    
    /**
     * Writes the string's bytes in the default charset to a private file in the app files
     * directory, replacing earlier content. Failures are only logged.
     */
    private static void writeFile(ContextWrapper activity,String fileName,String writestr){
        try{
              FileOutputStream fout = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
              byte [] bytes = writestr.getBytes();  
              fout.write(bytes);
              fout.close();
        } catch(Exception e){
            Log.e(TAG, "witreFile fail :"+fileName);
            e.printStackTrace();
        }
   }



    /**
     * Each match must end with a comma, so text after a line's last comma is dropped. Example:
     * a,"b""c", gives the cells a and b"c. Errors are logged, and the rows read so far are
     * returned.
     */
    public static List<List<String>> readCSVFile(Reader reader) {
    	BufferedReader br = new BufferedReader(reader);
        String rec = null;//一行  
        String str;//一个单元格  
        List<List<String>> listFile = new ArrayList<List<String>>();  
        try {  
             //读取一行  
            while ((rec = br.readLine()) != null) {   
                    Pattern pCells = Pattern.compile("(\"[^\"]*(\"{2})*[^\"]*\")*[^,]*,");   
                    Matcher mCells = pCells.matcher(rec);  
                    List<String> cells = new ArrayList<String>();//每行记录一个list  
                     //读取每个单元格  
                    while (mCells.find()) {  
                        str = mCells.group();  
                        // Strips the surrounding quotes and the trailing comma. The next line
                        // turns each doubled quote into a single one.
                        str = str.replaceAll("(?sm)\"?([^\"]*(\"{2})*[^\"]*)\"?.*,", "$1");   
                        str = str.replaceAll("(?sm)(\"(\"))", "$2");  
                        cells.add(str);  
                    }   
                    // Every line adds a row; a line with no comma adds an empty list.
                    listFile.add(cells);  
            }   
        } catch (Exception e) {   
        	Log.e(TAG, "readCSVFile error: " + e);
        } finally {
        	if(null != br){
        		try { br.close(); } catch (IOException e) {}
        	}
        }  
        return listFile;  
    }
    
    public static void buttonClick(int orderid){
    	Log.i(TAG, "buttonClick...orderid = " + orderid);
    	// RechargeManager posts the id to its handler, which is null until RechargeManager.initSDK
    	// has run, as onCreate does.
    	RechargeManager.getInstance().onRecharge(orderid);
    }
    
    public static void setUuid(String uuid){
    	Log.i(TAG, "setUuid.. uuid = " + uuid);
    	// Stored on the singleton and later sent with orders, order-status updates and any later
    	// calls that read uuid.
    	RechargeManager.getInstance().setUuid(uuid);
    }
}
