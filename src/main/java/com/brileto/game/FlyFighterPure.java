/*
 * Bare Cocos2d-x activity with no behaviour beyond Cocos2dxActivity's own.
 */
package com.brileto.game;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FlyFighterPure extends Cocos2dxActivity {

}
