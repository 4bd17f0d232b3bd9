/*
 * Declares the operations the game side can ask of third-party services: a payment request,
 * forwarding of activity lifecycle events and results, quitting, ads, sign-in, leaderboards,
 * achievements and sharing.
 */
package com.util.game;

import android.content.Intent;

public interface ThirdPlat {
    
    /*
     * 支付接口
     */
    public void Pay(float money,String productname);
    
    /*
     * 生命周期
     */
    public void onResume();
    
    public void onPause(); 
    
    public void onStop();
    
    public void onStart();
    
    /**
     * Receives the three values of Activity.onActivityResult unchanged, so an implementation can
     * pass them to SDKs that wait on an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    /*
     * 退出游戏
     */
    public void quit();
    
    public void moregame();
    
    public void about();
    
    public void PopAdvertised();
    
    public void Login();
    
    public void Rank();
    
    public void Achievement();
    
    public void JoinRankInt(String rankname, int rankvalue);
    
    public void JoinRankFloat(String rankname, float rankvalue);
    
    public void CompleteAchievement(String achievementname);

	public void Share( String share_text, String image_path );
    
}
