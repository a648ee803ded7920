/*
 * Runnable that defers one of 27 fixed calls, chosen by opcode, and passes first and second to it
 * as its two arguments. The opcode and both objects are fixed at construction, and nothing is cast
 * until run executes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewActionRunnable implements Runnable {

    public final int opcode;
    public final Object first;
    public final Object second;

	public ViewActionRunnable(int opcode, Object first, Object second) {
    	this.opcode = opcode;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		// Because the casts happen here, objects of the wrong type for the opcode throw
		// ClassCastException when the runnable runs, not when it is created.
		switch (opcode) {
			case 0: yads.rl3.a((ViewGroup) first, (View) second); break;
			case 1: yads.s20.a((yads.s20) first, (String) second); break;
			case 2: yads.sl2.a((yads.sl2) first, (yads.j5) second); break;
			// In cases 3, 11, 16 and 25 the object of the called class arrives as second, and
			// first holds the other argument.
			case 3: yads.sl2.a((yads.n7) first, (yads.sl2) second); break;
			case 4: yads.so.a((yads.so) first, (yads.g9) second); break;
			case 5: yads.tl2.a((yads.tl2) first, (yads.md1) second); break;
			case 6: yads.tl2.a((yads.tl2) first, (yads.l4) second); break;
			case 7: yads.u71.a((yads.u71) first, (yads.o00) second); break;
			case 8: yads.u71.a((yads.u71) first, (yads.ff3) second); break;
			case 9: yads.uh.a((yads.uh) first, (Activity) second); break;
			case 10: yads.ul2.a((yads.ul2) first, (yads.j5) second); break;
			case 11: yads.ul2.a((yads.n7) first, (yads.ul2) second); break;
			case 12: yads.v4.a((yads.v4) first, (yads.z4) second); break;
			case 13: yads.v81.a((yads.v81) first, (String) second); break;
			case 14: yads.v81.a((yads.v81) first, (yads.m00) second); break;
			case 15: yads.ve.a((yads.ve) first, (yads.bg) second); break;
			case 16: yads.vl2.a((yads.l4) first, (yads.vl2) second); break;
			case 17: yads.vl2.a((yads.vl2) first, (yads.es2) second); break;
			case 18: yads.w12.a((yads.w12) first, (yads.x12) second); break;
			case 19: yads.w12.a((yads.w12) first, (yads.w32) second); break;
			case 20: yads.w12.a((yads.w12) first, (List) second); break;
			case 21: yads.w12.a((yads.w12) first, (yads.l4) second); break;
			case 22: yads.wc1.b((yads.wc1) first, (yads.g9) second); break;
			case 23: yads.wl2.a((yads.wl2) first, (yads.j5) second); break;
			case 24: yads.wl2.a((yads.wl2) first, (yads.qr2) second); break;
			case 25: yads.wl2.a((yads.n7) first, (yads.wl2) second); break;
			// Any opcode outside 0 to 25, including a negative one, runs the x02 call.
			default: yads.x02.a((yads.x02) first, (yads.j5) second); break;
		}
	}
}
