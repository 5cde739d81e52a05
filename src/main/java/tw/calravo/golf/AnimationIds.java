/*
 * Declares named int constants for animations, whose values rise by one in declaration order.
 */
package tw.calravo.golf;

/**
 * The class is final and holds only static constants, so code reads them by class name and cannot
 * extend it.
 */
public final class AnimationIds {

	/**
	 * Each value is a compile-time constant, so the compiler copies it into every class that reads
	 * it, and changing a value means rebuilding those classes.
	 */
	public static final int cycle_7 = 0x7f040000;

	public static final int nothing = 0x7f040001;

	public static final int push_bottom_in = 0x7f040002;

	public static final int push_bottom_out = 0x7f040003;

	public static final int push_down_in = 0x7f040004;

	public static final int push_down_out = 0x7f040005;

	public static final int push_downleft_in = 0x7f040006;

	public static final int push_downleft_out = 0x7f040007;

	public static final int push_downright_in = 0x7f040008;

	public static final int push_downright_out = 0x7f040009;

	public static final int push_left_in = 0x7f04000a;

	public static final int push_left_out = 0x7f04000b;

	public static final int push_right_in = 0x7f04000c;

	public static final int push_right_out = 0x7f04000d;

	public static final int push_top_in = 0x7f04000e;

	public static final int push_top_out = 0x7f04000f;

	public static final int push_up_in = 0x7f040010;

	public static final int push_up_out = 0x7f040011;

	public static final int push_upleft_in = 0x7f040012;

	public static final int push_upleft_out = 0x7f040013;

	public static final int push_upright_in = 0x7f040014;

	public static final int push_upright_out = 0x7f040015;

	/**
	 * This is the last entry: its value is the first one plus twenty-two, one step past
	 * push_upright_out.
	 */
	public static final int shake = 0x7f040016;
}
