package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Cocos2d-x engine's GL view: a GLSurfaceView that draws with the renderer it is
 * given.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		setRenderer(renderer);
	}
}
