package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Util;
import static MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB.*;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A node of a retrieved OWB project: owner, engine, name, description and children. Each node
 * knows how far it got into the model: processNodeForMir answers 0 (done), 1 (waits for another
 * node) or 2 (failed), and getNodeProcState() is its last answer.
 */
public abstract class OwbObject {
    ///////////////////////////////////////
    // Variables /////////////////////////
    protected OwbObject imvOwner;
    protected OwbEngine imvEngine;
    protected String imvName;
    protected String imvDescription = "";
    protected ArrayList imvChild = new ArrayList();
    protected int imvNodeProcState = 1;
    /**
     * Path, or name, of the object this one is bound to or implemented by, the class it must have,
     * and that object once execAdjustRefsForMir found it.
     */
    protected String imvRefPath;
    protected Class imvRefClass;
    protected OwbObject imvRef;
    /**
     * The node that embeds this one, and the path it is embedded under, while embedded.
     */
    protected OwbObject imvEmbedRef;
    protected String imvEmbedPathname;
    ///////////////////////////////////////

    public OwbObject( OwbObject pvOwner, OwbEngine pvEngine, String pvName ) {
        imvOwner = pvOwner;
        imvEngine = pvEngine;
        imvName = pvName;
    }

    public String getName() {
        return imvName;
    }

    public OwbObject getOwner() {
        return imvOwner;
    }

    public OwbProject getOwnerProject() {
        OwbObject lvNode = this;
        while( lvNode != null && !(lvNode instanceof OwbProject) ) lvNode = lvNode.imvOwner;
        return (OwbProject)lvNode;
    }

    public OwbModule getOwnerModule() {
        OwbObject lvNode = this;
        while( lvNode != null && !(lvNode instanceof OwbModule) ) lvNode = lvNode.imvOwner;
        return (OwbModule)lvNode;
    }

    public int getChildCount() {
        return imvChild.size();
    }

    public OwbObject getChild( int pvIndex ) {
        return (OwbObject)imvChild.get( pvIndex );
    }

    public int getNodeProcState() {
        return imvNodeProcState;
    }

    /**
     * Name of the kind of object, such as "MappOperatorSorter": the class name without Owb.
     */
    public String getDefName() {
        return getClass().getSimpleName().substring( 3 );
    }

    public String getOwbObjectName() {
        return "OWB " + getDefName();
    }

    /**
     * Returns the child of that class and name, or null.
     */
    public OwbObject findOwbObject( Class pvType, String pvName ) {
        for( int i = 0; i < imvChild.size(); i++ ) {
            OwbObject lvChild = getChild( i );
            if( pvType.isInstance( lvChild ) && lvChild.getName().equals( pvName ) ) return lvChild;
        }
        return null;
    }

    /**
     * Builds what the node stands for in the model. A node with nothing of its own to build is
     * done, unless its owner failed.
     */
    public int processNodeForMir() throws Exception {
        return ( imvOwner != null && imvOwner.getNodeProcState() == 2 ) ? 2 : 0;
    }

    /**
     * Processes the nodes of the branch that are not done yet, parents before children.
     * @return how many of them still wait
     */
    public int processBranchForMir() throws Exception {
        return processTreeForMir();
    }

    protected final int processTreeForMir() throws Exception {
        int lvWaiting = 0;
        if( imvNodeProcState == 1 ) {
            imvNodeProcState = processNodeForMir();
            if( imvNodeProcState == 1 ) lvWaiting++;
        }
        for( int i = 0; i < imvChild.size(); i++ ) lvWaiting += getChild( i ).processBranchForMir();
        return lvWaiting;
    }

    /**
     * Resolves the node's reference: a project path by default.
     */
    protected void adjustRefsForMir() {
        if( imvRefPath != null && imvRef == null ) imvRef = findRef();
    }

    protected OwbObject findRef() {
        return getOwnerProject().findPath( imvRefPath, imvRefClass );
    }

    /**
     * Returns the path of a reference that did not resolve, or null.
     */
    protected String getUnresolvedRef() {
        return ( imvRefPath != null && imvRef == null ) ? imvRefPath : null;
    }

    protected final void adjustTreeRefsForMir() {
        adjustRefsForMir();
        for( int i = 0; i < imvChild.size(); i++ ) getChild( i ).adjustTreeRefsForMir();
    }

    /**
     * Reports the references of the branch that did not resolve: their objects are not carried
     * over.
     */
    protected final void validateTreeForMir() {
        String lvRef = getUnresolvedRef();
        if( lvRef != null ) MSG_ID_UNRESOLVED_REF.log( getOwbObjectName() + " " + getName(), lvRef );
        for( int i = 0; i < imvChild.size(); i++ ) getChild( i ).validateTreeForMir();
    }

    /**
     * Reports the nodes left unprocessed whose owner is done, once for each such branch.
     */
    protected final void reportTreeForMir() {
        if( imvNodeProcState != 0 ) {
            MSG_ID_NOT_PROCESSED.log( getOwbObjectName(), getName() );
            return;
        }
        for( int i = 0; i < imvChild.size(); i++ ) getChild( i ).reportTreeForMir();
    }

    /**
     * Gives each node below this one the name OWB takes, unique among its siblings.
     */
    protected final void adjustTreeNamesForOwb() throws Exception {
        HashMap imvNames = new HashMap();
        for( int i = 0; i < imvChild.size(); i++ ) {
            OwbObject imvNode = getChild( i );
            imvNode.imvName = Util.makeNameUnique( imvNames, imvEngine.adjOwbName( imvNode.imvName ), OwbEngine.smcMaxNameLength );
            imvNode.adjustTreeNamesForOwb();
        }
    }

    /**
     * Returns the text as an OMB string literal.
     */
    protected static String ombQuote( String pvText ) {
        return "'" + ( pvText == null ? "" : pvText.replace( "'", "''" ) ) + "'";
    }

    /**
     * Marks the node as embedded by pvRef under pvPathname and counts it in piAttrPropFlg. A node
     * already embedded is left as it is, with pbIgnoreFlg set so its branch is not walked again.
     * @return true when the node was embedded now
     */
    protected boolean embedNode( OwbObject pvRef, String pvPathname, Util.BoolWrap pbIgnoreFlg, Util.IntWrap piAttrPropFlg ) throws Exception {
        pbIgnoreFlg.imvValue = imvEmbedRef != null;
        if( pbIgnoreFlg.imvValue ) return false;
        imvEmbedRef = pvRef;
        imvEmbedPathname = pvPathname;
        piAttrPropFlg.imvValue++;
        return true;
    }

    private void embedTree( OwbObject pvRef, String pvPathname, Util.IntWrap piCount ) throws Exception {
        Util.BoolWrap lvIgnore = new Util.BoolWrap( false );
        embedNode( pvRef, pvPathname, lvIgnore, piCount );
        for( int i = 0; !lvIgnore.imvValue && i < imvChild.size(); i++ ) getChild( i ).embedTree( pvRef, pvPathname, piCount );
    }

    /**
     * Embeds this branch where pvRef uses it, then processes it until a pass changes nothing.
     * @return how many nodes of the branch still wait
     */
    public int execEmbedBranch( OwbObject pvRef, String pvPathname ) throws Exception {
        embedTree( pvRef, pvPathname, new Util.IntWrap( 0 ) );
        int lvWaiting = -1, lvBefore;
        do {
            lvBefore = lvWaiting;
            lvWaiting = processTreeForMir();
        } while( lvWaiting > 0 && lvWaiting != lvBefore );
        return lvWaiting;
    }

    /**
     * Ends the embedding of this branch, so another node can embed it.
     */
    public void execEmbedClearBranch() throws Exception {
        imvEmbedRef = null;
        imvEmbedPathname = null;
        for( int i = 0; i < imvChild.size(); i++ ) getChild( i ).execEmbedClearBranch();
    }
}
