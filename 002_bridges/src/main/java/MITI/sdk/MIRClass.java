/*
 * Class or table element, type 13, with two C++ flags, reading its keys, indexes and primary key
 * through named links. addIndex and addAssociationRole hand the work to the index or role, so the
 * link is recorded from that side with this class as target.
 */
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * A class, or a table: has keys, indexes and association roles.
 */
public class MIRClass extends MIRClassifier
{
	private byte cppClassType = 0;
	private boolean cppPersistent = false;

	public short getElementType()
	{
		return 13;
	}

	public void setCppClassType(byte cppClassType)
	{
		this.cppClassType = cppClassType;
	}

	public void setCppPersistent(boolean cppPersistent)
	{
		this.cppPersistent = cppPersistent;
	}

	/**
	 * Set from the key's side by MIRCandidateKey.addPrimaryOfClass.
	 */
	public MIRCandidateKey getPrimaryCandidateKey()
	{
		return (MIRCandidateKey) single("PrimaryCandidateKey");
	}

	public void addIndex(MIRIndex index)
	{
		index.addAssociatedClass(this);
	}

	public MIRIterator getIndexIterator()
	{
		return iterator("Index");
	}

	public MIRIterator getKeyIterator()
	{
		return iterator("Key");
	}

	public void addAssociationRole(MIRAssociationRole role)
	{
		role.addAssociatedClass(this);
	}
}
