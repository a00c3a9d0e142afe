/*
 * Cocos2d-x GL surface view that asks for an RGB565 colour buffer with no alpha, a 16-bit depth
 * buffer and an 8-bit stencil buffer. Its overrides only delegate to the parent. It also declares
 * a native hook for resolution changes.
 */
package org.welvavan;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class CustomCocos2dxGLSurfaceView extends Cocos2dxGLSurfaceView {
	public CustomCocos2dxGLSurfaceView(Context context) {
		super(context);
		// The arguments are red, green, blue, alpha, depth and stencil sizes in bits; this must
		// run before the renderer is set.
		this.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	}

	@Override
	public void setCocos2dxRenderer(Cocos2dxRenderer cocos2dxRenderer) {

		super.setCocos2dxRenderer(cocos2dxRenderer);
	}

	@Override
	protected void onSizeChanged(int pNewSurfaceWidth, int pNewSurfaceHeight,
			int pOldSurfaceWidth, int pOldSurfaceHeight) {

		super.onSizeChanged(pNewSurfaceWidth, pNewSurfaceHeight,
				pOldSurfaceWidth, pOldSurfaceHeight);
	}

	public native void refreshViewResolution(float width, float height);
}
