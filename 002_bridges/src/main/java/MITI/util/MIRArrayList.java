package MITI.util;

import java.util.ArrayList;

/**
 * Array list whose iteratorEx walks it as a MIRIterator.
 */
public class MIRArrayList extends ArrayList
{
	public MIRIterator iteratorEx()
	{
		return new MIRIterator(this);
	}
}
