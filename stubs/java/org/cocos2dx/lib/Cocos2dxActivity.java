/*
 * Stand-in for the Cocos2d-x engine's activity: a plain view stands in for the game's GL view, and
 * one thread of its own for the GL thread. Pause and resume of the game view are only logged.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });
    private View gameView;
    private boolean canOnResumeOrPause = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new View(this);
        setContentView(gameView);
    }

    /**
     * Cocos2d-x hands the task to its GLSurfaceView's queueEvent; here a daemon executor runs it,
     * with no view rendering.
     */
    public void runOnGLThread(Runnable r) {
        glThread.execute(r);
    }

    public void resetContentView() {
        setContentView(gameView);
    }

    public void setCanOnResumeOrPause(boolean can) {
        canOnResumeOrPause = can;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canOnResumeOrPause) {
            Log.d("Cocos2dxActivity", "resume");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (canOnResumeOrPause) {
            Log.d("Cocos2dxActivity", "pause");
        }
    }
}
