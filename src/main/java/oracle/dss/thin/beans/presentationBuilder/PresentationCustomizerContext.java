/*
 * Coordinates one Presentation whose view is a graph or crosstab with a query customizer and a
 * view customizer, and saves and restores their combined state. setPresentation fixes the view
 * type and builds both child contexts on demand, and they share the query customizer's layout
 * access. establishBaseState and establishCheckpointState copy the local fields into a BaseState
 * snapshot and pass the call on to the children. getStateAsObjectNode writes only what differs
 * from a snapshot, and setStateAsObjectNode reads it back, using snapshot values for absent
 * properties. apply pushes customizer edits into the view and, outside edit mode, rebinds the view
 * under its location in the root context.
 */
package oracle.dss.thin.beans.presentationBuilder;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;

import oracle.dss.bicontext.BIContext;
import oracle.dss.bicontext.BISearchControls;
import oracle.dss.dataSource.client.QueryManager;
import oracle.dss.dataSource.common.Query;
import oracle.dss.thin.beans.BaseStateChanged;
import oracle.dss.thin.beans.BaseStatefulThinBean;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.crosstabCustomizer.CrosstabCustomizerContext;
import oracle.dss.thin.beans.dataView.Presentation;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.GraphCustomizerContext;
import oracle.dss.thin.beans.queryBuilder.QueryCustomizerContext;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class PresentationCustomizerContext extends BaseStatefulThinBean
		implements BaseStateChanged {
	/**
	 * Snapshot compared against by getStateAsObjectNode. Nothing in this class assigns viewType or
	 * mode after construction, so they stay GRAPH and false. A CROSSTAB view type is therefore
	 * always written as a difference, and a mode is written only when in edit mode.
	 */
	private class BaseState {
		String queryContextState;

		String viewContextState;

		String queryState;

		String presState;

		int viewType = GRAPH;

		boolean mode = false;

		String viewLocation;

		String description;

		String keyword;
	}

	/**
	 * The boolean checkpointState or checkPointState parameter picks this snapshot when false and
	 * m_checkpointState when true.
	 */
	protected BaseState m_baseState = new BaseState();

	protected BaseState m_checkpointState = new BaseState();

	protected ResourceBundle m_localStrings = null;

	protected Locale m_locale = Locale.getDefault();

	protected ErrorHandler m_errorHandler;

	private boolean m_mode = false;

	private int m_viewType = CROSSTAB;

	private boolean m_partialEnabled = false;

	protected String m_viewLocation = null;

	protected String m_startFolder = null;

    protected String m_viewFolder = null;

	protected String m_fileLoc = null;

	protected String m_description = null;

	protected String m_keywords = null;

	protected DataviewPageContext m_dataViewContext = null;

	protected Presentation m_presentation = null;

	protected QueryCustomizerContext m_queryCustomizerContext = null;

	protected QueryManager m_queryManager = null;

	protected BIContext m_rootContext = null;

	/**
	 * Raised by setPresentation, and by setEditMode or setViewType when their value actually
	 * changes. Only setBaseStateChanged lowers it.
	 */
	private boolean m_baseStateChanged = false;

	/**
	 * These flags let a child context created later replay the snapshots that were already taken
	 * (see getQueryCustomizerContext and getDataviewPageContext), so its differences are measured
	 * from the current moment.
	 */
	private boolean m_baseStateEstablished = false;

	private boolean m_checkpointStateEstablished = false;

	private boolean m_allowChooseFolder = false;

	public static final int GRAPH = 0;

	public static final int CROSSTAB = 1;

	/**
	 * Property names inside the state ObjectNode. Child nodes are named objName + "_" + id, for
	 * example "p1_qc" and "p1_vc" for objName "p1".
	 */
	private static final String QUERYCONTEXT_ID = "qc";

	private static final String VIEWCONTEXT_ID = "vc";

	private static final String QUERY_ID = "qy";

	private static final String PRES_ID = "ps";

	private static final String MODE_ID = "md";

	private static final String VIEWTYPE_ID = "vt";

	private static final String LOCATION_ID = "lc";

	private static final String KEYWORD_ID = "kd";

	private static final String DESCRIPTION_ID = "dc";

	public PresentationCustomizerContext() {
		m_localStrings = ResourceBundle.getBundle(
				"oracle.dss.thin.resource.ThinBeansBundle", m_locale);
	}

	/**
	 * Uses the view's data source when it is a Query. Otherwise it asks the query manager for a
	 * new one. Returns null if there is no presentation, no view, or no manager in that fallback
	 * case.
	 */
	private Query getQuery() {
		Query query = null;
		if (m_presentation != null && m_presentation.getView() != null) {
			ThinDataviewCommon view = m_presentation.getView();

			if (view.getDataSource() instanceof Query)
				query = (Query) view.getDataSource();
			else {
				if (m_queryManager != null)
					query = m_queryManager.createQuery();
			}
		}
		return query;
	}

	public boolean isBaseStateChanged() {
		return m_baseStateChanged;
	}

	public void setBaseStateChanged(boolean newState) {
		m_baseStateChanged = newState;
	}

	/**
	 * m_presentation is assigned before the view class is checked, so a view that is neither graph
	 * nor crosstab throws 19012 with the new presentation already stored.
	 */
	public void setPresentation(Presentation pres) throws ThinException {
		m_presentation = pres;
		if (m_presentation != null) {
			ThinDataviewCommon view = pres.getView();
			if (view instanceof ThinGraph)
				setViewType(PresentationCustomizerContext.GRAPH);
			else if (view instanceof ThinCrosstab)
				setViewType(PresentationCustomizerContext.CROSSTAB);
			else
				throw new ThinException("19012",
						getResourceString("19012"), null);
			// Dropping the cached view context forces getDataviewPageContext to build one for the
			// new view. An existing query customizer is kept and only receives the new query.
			m_dataViewContext = null;
			// Throws if no query can be obtained, because there is no view data source and no
			// query manager.
			QueryCustomizerContext qc = getQueryCustomizerContext();
			qc.setQuery(getQuery());
			qc.getLayoutAccess().setCursorEvaluation(true);
			getDataviewPageContext();
			if (getQueryManager() != null) {
				m_presentation.setQueryManager(getQueryManager());
			}
			if (getRootContext() != null) {
				m_presentation.setBIContext(getRootContext());
			}
		} else {
			m_dataViewContext = null;
			m_queryCustomizerContext = null;
		}
		setBaseStateChanged(true);
	}

	public Presentation getPresentation() {
		return m_presentation;
	}

	public void setQueryManager(QueryManager qm) {
		m_queryManager = qm;
		if (getPresentation() != null) {
			getPresentation().setQueryManager(qm);
		}
	}

	public QueryManager getQueryManager() {
		return m_queryManager;
	}

	public void setRootContext(BIContext rootContext) {
		m_rootContext = rootContext;
		if (getPresentation() != null) {
			getPresentation().setBIContext(rootContext);
		}
	}

	public BIContext getRootContext() {
		return m_rootContext;
	}

	/**
	 * Local fields are snapshotted before the children. The presentation and query snapshots are
	 * skipped in edit mode, which matches _establishBaseState.
	 */
	public void establishBaseState() throws ThinException {
		_establishBaseState(m_baseState);
		m_baseStateEstablished = true;
		if (m_queryCustomizerContext != null)
			m_queryCustomizerContext.establishBaseState();
		if (m_dataViewContext != null)
			m_dataViewContext.establishBaseState();
		if (!isEditMode()) {
			if (m_presentation != null) {
				m_presentation.establishBaseState();
			}
			if (m_queryCustomizerContext != null
					&& m_queryCustomizerContext.getQueryContext() != null
					&& m_queryCustomizerContext.getQueryContext() instanceof Query) {
				m_queryCustomizerContext.getQueryContext().establishBaseState();
			}
		}
	}

	/**
	 * Same sequence as establishBaseState, but it fills m_checkpointState and calls each child's
	 * checkpoint method.
	 */
	public void establishCheckpointState() throws ThinException {
		_establishBaseState(m_checkpointState);
		m_checkpointStateEstablished = true;
		if (m_queryCustomizerContext != null)
			m_queryCustomizerContext.establishCheckpointState();
		if (m_dataViewContext != null)
			m_dataViewContext.establishCheckpointState();
		if (!isEditMode()) {
			if (m_presentation != null) {
				m_presentation.establishCheckpointState();
			}
			if (m_queryCustomizerContext != null
					&& m_queryCustomizerContext.getQueryContext() != null
					&& m_queryCustomizerContext.getQueryContext() instanceof Query) {
				m_queryCustomizerContext.getQueryContext()
						.establishCheckpointState();
			}
		}
	}

	/**
	 * Mode and view type are not recorded here. A failed getStateString is stored as null; in edit
	 * mode presState and queryState keep their previous values.
	 */
	protected void _establishBaseState(BaseState state) {
		state.viewLocation = getViewLocation();
		state.keyword = getKeywords();
		state.description = getDescription();
		if (!isEditMode()) {
			if (m_presentation != null) {
				try {
					state.presState = m_presentation.getStateString();
				} catch (ThinException e) {
					state.presState = null;
				}
			} else {
				state.presState = null;
			}
			if (m_queryCustomizerContext != null
					&& m_queryCustomizerContext.getQueryContext() != null
					&& m_queryCustomizerContext.getQueryContext() instanceof Query) {
				try {
					state.queryState = m_queryCustomizerContext
							.getQueryContext().getStateString();
				} catch (ThinException e) {
					state.queryState = null;

				}
			}
		}
	}

	public void setStateAsObjectNode(ObjectNode stateInfo,
			boolean checkpointState) throws ThinException {

		// Does nothing without a query manager or a state node, because a replaced query below is
		// created from the manager.
		if (m_queryManager != null && stateInfo != null) {
			BaseState state = checkpointState ? m_checkpointState : m_baseState;

			String objname = null;
			if (stateInfo != null)
				objname = stateInfo.getName();
			setEditMode(isEditMode());
			// An absent property means the value did not change since the snapshot, so the
			// snapshot value is restored instead. For example, a node without "lc" sets the view
			// location back to state.viewLocation.
			PropertyNode property = getPropertyNode(stateInfo, MODE_ID);
			if (property == null)
				setEditMode(state.mode);
			else
				setEditMode(property.getValueAsBoolean());
			property = getPropertyNode(stateInfo, VIEWTYPE_ID);
			if (property == null)
				setViewType(state.viewType);
			else
				setViewType(property.getValueAsInteger());
			property = getPropertyNode(stateInfo, LOCATION_ID);
			if (property == null)
				setViewLocation(state.viewLocation);
			else
				setViewLocation(property.getValueAsString());
			property = getPropertyNode(stateInfo, KEYWORD_ID);
			if (property == null)
				setKeywords(state.keyword);
			else
				setKeywords(property.getValueAsString());
			property = getPropertyNode(stateInfo, DESCRIPTION_ID);
			if (property == null) {
				setDescription(state.description);
			} else
				setDescription(property.getValueAsString());
			// Needs a presentation to be set already, because its current state string is compared
			// first.
			if (!isEditMode()) {
				property = getPropertyNode(stateInfo, PRES_ID);
				String presState = null;
				if (property == null)
					presState = state.presState;
				else
					presState = property.getValueAsString();
				// When the state differs, a new empty Presentation of the current view type
				// replaces the old one through setPresentation. The state string itself is not
				// reapplied here. This rebuilds the view context.
				if (!Utility.compareObj(getPresentation().getStateString(),
						presState)) {
					if (getViewType() == PresentationCustomizerContext.GRAPH) {
						Presentation pres = new Presentation("graph");
						pres.getView().setPagingControlVisible(true);
						pres.setLocale(getLocale());
						setPresentation(pres);
					} else if (getViewType() == PresentationCustomizerContext.CROSSTAB) {
						Presentation pres = new Presentation("crosstab");
						pres.getView().setPagingControlVisible(true);
						pres.setLocale(getLocale());
						setPresentation(pres);
					}
				}

				property = getPropertyNode(stateInfo, QUERY_ID);
				String queryState = null;
				if (property == null)
					queryState = state.queryState;
				else
					queryState = property.getValueAsString();
				// A differing query state closes the current query and gives the customizer a new
				// one from the query manager.
				Query query = getQueryCustomizerContext().getQueryContext();
				if (!Utility.compareObj(query.getStateString(),
						queryState) && m_queryManager != null) {
					query.close();
					getQueryCustomizerContext().setQuery(
							m_queryManager.createQuery());

				}

			}
			// The child contexts are fetched, and created if needed, before they restore their
			// nested nodes. These nodes use objname from stateInfo plus the suffixes.
			QueryCustomizerContext qCtx = getQueryCustomizerContext();
			DataviewPageContext vCtx = getDataviewPageContext();
			if (stateInfo != null)
				qCtx.setStateAsObjectNode(stateInfo.getPropertyValueAsObjectNode(objname
						+ "_" + QUERYCONTEXT_ID, true), checkpointState);
			if (stateInfo != null) {
				ObjectNode view = stateInfo.getPropertyValueAsObjectNode(objname
						+ "_" + VIEWCONTEXT_ID, true);
				if (vCtx instanceof GraphCustomizerContext)
					((GraphCustomizerContext) vCtx).setStateAsObjectNode(view,
							checkpointState);
				else if (vCtx instanceof CrosstabCustomizerContext)
					((CrosstabCustomizerContext) vCtx).setStateAsObjectNode(
							view, checkpointState);
			}
		}
	}

	// Returns null when nothing differs from the stored state.
	public ObjectNode getStateAsObjectNode(String objName,
			boolean checkPointState) throws ThinException {
		// Only values that differ from the chosen snapshot are added. A current value of null is
		// never written, so clearing the location, keywords, description, query or presentation
		// state to null is not recorded.
		BaseState state = checkPointState ? m_checkpointState : m_baseState;
		ObjectNode on = new ObjectNode(objName);
		boolean stateChange = false;
		if (m_mode != state.mode) {
			stateChange = true;
			on.addProperty(MODE_ID, m_mode);
		}
		if (m_viewType != state.viewType) {
			stateChange = true;
			on.addProperty(VIEWTYPE_ID, m_viewType);
		}
		if (!Utility.compareObj(m_viewLocation, state.viewLocation)
				&& m_viewLocation != null) {
			stateChange = true;
			on.addProperty(LOCATION_ID, m_viewLocation);
		}

		// Keywords, description, query and presentation are written only outside edit mode. The
		// restore side still reads keywords and description in either mode.
		if (!isEditMode()) {

			if (!Utility.compareObj(m_keywords, state.keyword)
					&& m_keywords != null) {
				stateChange = true;
				on.addProperty(KEYWORD_ID, m_keywords);
			}
			if (!Utility.compareObj(m_description, state.description)
					&& m_description != null) {
				stateChange = true;
				on.addProperty(DESCRIPTION_ID, m_description);
			}
			if (m_queryCustomizerContext != null) {
				Query query = m_queryCustomizerContext.getQueryContext();
				if (query != null) {
					String queryStr = query.getStateString();
					if (!Utility.compareObj(queryStr, state.queryState)
							&& queryStr != null) {
						stateChange = true;
						on.addProperty(QUERY_ID, queryStr);
					}
				}
			}
			if (m_presentation != null) {
				String presStr = m_presentation.getStateString();
				if (!Utility.compareObj(presStr, state.presState)
						&& presStr != null) {
					stateChange = true;
					on.addProperty(PRES_ID, presStr);
				}
			}
		}
		QueryCustomizerContext qCtx = m_queryCustomizerContext;
		DataviewPageContext vCtx = m_dataViewContext;

		if (qCtx != null) {
			ObjectNode query = qCtx.getStateAsObjectNode(objName + "_"
					+ QUERYCONTEXT_ID, checkPointState);
			if (query != null) {
				stateChange = true;
				on.addProperty(query);
			}
		}
		if (vCtx != null) {
			ObjectNode node = null;
			if (vCtx instanceof GraphCustomizerContext)
				node = ((GraphCustomizerContext) vCtx).getStateAsObjectNode(
						objName + "_" + VIEWCONTEXT_ID, checkPointState);
			else if (vCtx instanceof CrosstabCustomizerContext)
				node = ((CrosstabCustomizerContext) vCtx)
						.getStateAsObjectNode(
								objName + "_" + VIEWCONTEXT_ID,
								checkPointState);
			if (node != null) {
				stateChange = true;
				on.addProperty(node);
			}
		}
		// For example, in graph view mode with nothing edited and children that return null, no
		// property is added and the result is null.
		return stateChange ? on : null;
	}

	/**
	 * Creates the context on first use from getQuery. The new context gets the partial-render flag
	 * and cursor evaluation, and shares its layout access with an existing view context. It also
	 * replays any snapshot already established. Throws when no query is available.
	 */
	QueryCustomizerContext getQueryCustomizerContext() throws ThinException {
		boolean init = false;

		if (m_queryCustomizerContext != null)
			return m_queryCustomizerContext;
		Query q = getQuery();

		if (q != null) {
			m_queryCustomizerContext = new QueryCustomizerContext(q);

			m_queryCustomizerContext
					.setPartialRenderEnabled(isPartialRenderEnabled());
			m_queryCustomizerContext.getLayoutAccess().setCursorEvaluation(
					true);

			init = true;
		}
		if (m_queryCustomizerContext == null)
			throw new ThinException(
					getResourceString("QueryCustomizerContext Error"), null);
		if (m_dataViewContext != null && m_queryCustomizerContext != null) {
			m_dataViewContext.setLayoutAccess(m_queryCustomizerContext
					.getLayoutAccess());
		}
		if (init) {
			if (m_baseStateEstablished)
				m_queryCustomizerContext.establishBaseState();
			if (m_checkpointStateEstablished)
				m_queryCustomizerContext.establishCheckpointState();
		}
		return m_queryCustomizerContext;
	}

	/**
	 * Throws when there is no presentation or view, even if a context is cached. Chooses a graph
	 * or crosstab customizer by the view's class. Only the graph customizer receives the
	 * partial-render flag.
	 */
	DataviewPageContext getDataviewPageContext() throws ThinException {
		boolean init = false;
		if (m_presentation == null) {
			throw new ThinException(
					getResourceString("DataviewCustomizerContext Error"), null);
		}
		ThinDataviewCommon view = m_presentation.getView();
		if (view == null)
			throw new ThinException(
					getResourceString("DataviewCustomizerContext Error"), null);
		if (m_dataViewContext != null)
			return m_dataViewContext;
		if (view instanceof ThinGraph) {
			m_dataViewContext = new GraphCustomizerContext((ThinGraph) view);
			((GraphCustomizerContext) m_dataViewContext)
					.setPartialRenderEnabled(isPartialRenderEnabled());
			m_dataViewContext.setLocale(getLocale());
			init = true;
		} else if (view instanceof ThinCrosstab) {
			m_dataViewContext = new CrosstabCustomizerContext(
					(ThinCrosstab) view);
			init = true;
			m_dataViewContext.setLocale(getLocale());
		} else {
			throw new ThinException(
					getResourceString("UnSupport Type Error"), null);
		}
		// Gives the view customizer the query customizer's layout access, so both edit the same
		// layout.
		if (m_queryCustomizerContext != null && m_dataViewContext != null) {
			m_dataViewContext.setLayoutAccess(m_queryCustomizerContext
					.getLayoutAccess());
		}

		if (init) {
			if (m_baseStateEstablished)
				m_dataViewContext.establishBaseState();
			if (m_checkpointStateEstablished)
				m_dataViewContext.establishCheckpointState();
		}
		return m_dataViewContext;
	}

	public String getResourceString(String resourceId) {
		return getResourceString(resourceId, m_localStrings);
	}

	/**
	 * Pushes the locale to the view context and the presentation, then reloads the bundle, so
	 * later getResourceString calls use the new language.
	 */
	public void setLocale(Locale locale) {
		m_locale = locale;
		if (m_dataViewContext != null)
			m_dataViewContext.setLocale(locale);
		if (m_presentation != null) {
			m_presentation.setLocale(locale);
		}
		updateResourceBundle();
	}

	public Locale getLocale() {
		return m_locale;
	}

	/**
	 * Falls back to the key itself when the bundle is null or lacks the key. For example, a
	 * missing "19012" comes back as "19012". Logging happens only if an error handler is set, and
	 * m_errorHandler starts as null.
	 */
	protected String getResourceString(String resourceId, ResourceBundle rBundle) {
		String str;
		if (rBundle == null)
			str = resourceId;
		else {
			try {
				str = rBundle.getString(resourceId);
			} catch (MissingResourceException e) {
				str = resourceId;
				if (getErrorHandler() != null)
					getErrorHandler()
							.log(
									e.toString(),
									getClass().getName(),
									"getResourceString(String key, ResourceBundle rBundle)");
			}
		}
		return str;
	}

	/**
	 * A bundle that cannot be loaded leaves m_localStrings null, which makes every
	 * getResourceString return its key.
	 */
	protected void updateResourceBundle() {
		try {
			if (getLocale() != null)
				m_localStrings = ResourceBundle.getBundle(
						"oracle.dss.thin.resource.ThinBeansBundle",
						getLocale());
			else
				m_localStrings = ResourceBundle
						.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
		} catch (MissingResourceException e) {
			if (getErrorHandler() != null)
				getErrorHandler().log(e.toString(),
						getClass().getName(), "updateResourceBundle()");
			m_localStrings = null;
		}

	}

	/**
	 * A null argument installs a DefaultErrorHandler, so after any call here getErrorHandler is
	 * non-null.
	 */
	public void setErrorHandler(ErrorHandler eHandler) {
		if (eHandler != null)
			m_errorHandler = eHandler;
		else
			m_errorHandler = new DefaultErrorHandler();
	}

	public ErrorHandler getErrorHandler() {
		return m_errorHandler;
	}

	public void apply() throws NamingException {
		apply(true);
	}

	/**
	 * Order matters. The query customizer applies first, and then its query becomes the view's
	 * data source. After that the view customizer applies with the shared layout, and the view is
	 * rebound last. With applyComponents false, only the view customizer and the rebind run.
	 */
	void apply(boolean applyComponents) throws NamingException {

		if (applyComponents) {
			if (m_queryCustomizerContext != null)
				m_queryCustomizerContext.apply();
			if (m_presentation != null && m_queryCustomizerContext != null) {
				m_presentation.getView().setDataSource(
						m_queryCustomizerContext.getQueryContext());
			}
		}

		// Uses m_queryCustomizerContext for the layout, so a view context here needs the query
		// customizer to exist as well.
		if (m_dataViewContext != null && m_presentation != null) {
			m_dataViewContext.setLayoutAccess(m_queryCustomizerContext
					.getLayoutAccess());
			m_dataViewContext.apply(m_presentation.getView());
		}

		if (!isEditMode()) {
			String viewLoc = getViewLocation();
			// Rebinds only when the location is non-empty. The description and keywords travel as
			// directory attributes, and m_rootContext must be set.
			if (viewLoc != null && viewLoc.length() > 0) {
				if (m_presentation != null) {
					BasicAttributes attrs = new BasicAttributes();
					attrs.put("description", getDescription());
					attrs.put("keywords", getKeywords());
					m_rootContext.rebind(viewLoc, m_presentation.getView(),
							attrs);
				}
			}
		}
	}

	/**
	 * Searches one level under the root context for an object whose object_name matches the view
	 * location, ignoring case. Returns false when there is no root context or the location is null
	 * or empty. A NamingException is treated as the object existing.
	 */
	boolean isFileExists() {
		boolean ret = false;
		String fileLoc = getViewLocation();
		if (m_rootContext != null && fileLoc != null && fileLoc.length() > 0) {
			try {
				BasicAttributes attrs = new BasicAttributes();
				BISearchControls controls = new BISearchControls();
				attrs.put("object_name", fileLoc);
				controls.setCaseSensitive(false);
				controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
				NamingEnumeration nenum = m_rootContext.search("", attrs,
						controls);
				if (nenum.hasMoreElements())
					ret = true;
				nenum.close();
			} catch (NamingException e) {
				ret = true;
				e.printStackTrace();
			}
		}

		return ret;
	}

	public void cancel() {
	}

	/**
	 * The change flag is raised only on an actual switch, so repeated calls with the same value
	 * leave it untouched.
	 */
	void setEditMode(boolean editMode) {
		if (editMode != m_mode)
			setBaseStateChanged(true);
		m_mode = editMode;
	}

	boolean isEditMode() {
		return m_mode;
	}

	/**
	 * Passes the flag on to existing children. A crosstab view context does not receive it.
	 */
	public void setPartialRenderEnabled(boolean flag) {
		m_partialEnabled = flag;
		if (m_queryCustomizerContext != null)
			m_queryCustomizerContext.setPartialRenderEnabled(m_partialEnabled);
		if (m_dataViewContext != null)
			if (m_dataViewContext instanceof GraphCustomizerContext)
				((GraphCustomizerContext) m_dataViewContext)
						.setPartialRenderEnabled(isPartialRenderEnabled());
	}

	public boolean isPartialRenderEnabled() {
		return m_partialEnabled;
	}

	public void setViewLocation(String name) {
		m_viewLocation = name;
	}

	public String getViewLocation() {
		return m_viewLocation;
	}

	public String getStartingFolder() {
		return m_startFolder;
	}

	public void setStartingFolder(String sfolder) {
		m_startFolder = sfolder;
	}

    public void setFolder(String folder) {
        m_viewFolder = folder;
    	}

    public String getFolder() {
        return m_viewFolder;
	}	

	public void setFileLocation(String loc) {
		m_fileLoc = loc;
	}

	public String getFileLocation() {
		return m_fileLoc;
	}

	public void setDescription(String desc) {
		m_description = desc;
	}

	public String getDescription() {
		return m_description;
	}

	public void setKeywords(String keywords) {
		m_keywords = keywords;
	}

	public String getKeywords() {
		return m_keywords;
	}

	/**
	 * Same rule as setEditMode: only a real change marks the base state as changed.
	 */
	public void setViewType(int type) {
		if (type != m_viewType)
			setBaseStateChanged(true);
		m_viewType = type;
	}

	public int getViewType() {
		return m_viewType;
	}

	public void setAllowChooseFolder(boolean flag) {
		m_allowChooseFolder = flag;
	}

	public boolean isAllowChooseFolder() {
		return m_allowChooseFolder;
	}

	/**
	 * Only the query customizer is cleaned up.
	 */
	public void cleanup() {
		if (m_queryCustomizerContext != null)
			m_queryCustomizerContext.cleanup();
	}
}
