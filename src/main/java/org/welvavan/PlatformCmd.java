package org.welvavan;

import java.util.ArrayList;

/**
 * Message payload that pairs a manager with a command id and its positional arguments.
 */
class PlatformCmd {
	PlatformSDKManager manager;
	PlatformCmdId cmd;
	ArrayList<Object> args;
}
