/* Stand-in for the game's native libraries libcocos2djs.so (the Cocos2d-x engine and game script)
   and libmegjb.so: the build compiles this empty file into both, so System.loadLibrary finds them. */
