/*
 * Holds one bridge's display name, library name, optional specifications and option list, plus
 * last-used and multi-model flags. The multi-model flag is derived from the specifications
 * whenever they are given, through the constructor or setSpecifications, and setMultiModel can
 * override it. Instances print and sort by display name, so sorted collections of them come out in
 * display-name order.
 */
package MITI.bridges;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  Bridge property information: library name and display name
 */
public class BridgeInfo implements Cloneable, Serializable, Comparable
{
	static final long  serialVersionUID = 7712488901568075264L;

	public  static final String MULTI_MODEL = "Multi-Model";

	private String displayName = null, libraryName = null;
	private BridgeSpecifications specs = null;
	private ArrayList options = null;
	private boolean lastUsed = false;
	private boolean isMultiModel = false;

	/** Constructor */
	public BridgeInfo()
	{
		this("","");
	}

	/**
	 * Constructor
	 * @param displayName Display name
	 * @param libraryName Library file name
	 */
	public BridgeInfo(String displayName, String libraryName)
	{
		this(displayName, libraryName, null, null);
	}

	/** Constructor */
	public BridgeInfo(String displayName, String libraryName, BridgeSpecifications specs, ArrayList optionVector)
	{
		this.displayName = displayName;
		this.libraryName = libraryName;
		this.specs = specs;
		// With no specifications the flag is false; otherwise it is true when productMethodology
		// contains "Multi-Model" anywhere, so "Multi-Model, Data Store" gives true.
		this.isMultiModel = this.specs == null ? false : this.specs.productMethodology.indexOf(MULTI_MODEL) >= 0;
		// A null list becomes a new empty list, so getOptions never returns null after
		// construction; a non-null list is copied, so later changes to the caller's list do not
		// reach this object.
		if (optionVector == null)
			this.options = new ArrayList();
		else
			this.options = new ArrayList(optionVector);
	}

	/** Returns display name */
	public String getDisplayName()
	{
		return displayName;
	}

	/** Sets display name */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/** Returns library name */
	public String getLibraryName()
	{
		return libraryName;
	}

	/** Sets library name */
	public void setLibraryName(String libraryName)
	{
		this.libraryName = libraryName;
	}

	/** Returns specifications */
	public BridgeSpecifications getSpecifications()
	{
		return specs;
	}

	/** Sets specifications */
	public void setSpecifications(BridgeSpecifications specs)
	{
		this.specs=specs;
		// specs must be non-null here, because the flag is recomputed from its productMethodology
		// with no null check.
		isMultiModel = specs.productMethodology.indexOf(MULTI_MODEL) >= 0;
	}

	/** Returns options list */
	public ArrayList getOptions()
	{
		return options;
	}

	/** Sets options list */
	public void setOptions(ArrayList options)
	{
		// The list is stored as given and not copied, so the caller and this object share it.
		this.options = options;
	}

	/** Returns display name */
	public String toString()
	{
		return displayName;
	}

	public int compareTo(Object obj)
	{
		BridgeInfo d = (BridgeInfo) obj;
		// Case-sensitive String order on display names; obj must be a BridgeInfo or the cast
		// throws ClassCastException.
		return displayName.compareTo(d.getDisplayName());
	}

	public boolean isLastUsed()
	{
		return lastUsed;
	}

	public void setLastUsed(boolean b)
	{
		this.lastUsed = b;
	}

	public boolean isMultiModel()
	{
		return isMultiModel;
	}

	public void setMultiModel(boolean isMultiModel)
	{
		// This value holds only until the next setSpecifications call recomputes it.
		this.isMultiModel = isMultiModel;
	}
}
