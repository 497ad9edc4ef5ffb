/*
 * Stand-in for an Oracle Warehouse Builder repository and its OMB scripting client, which cannot
 * be had: an interpreter of the OMB commands the bridges send, over a repository tree.
 *
 * The repository is a plain text file of the OMB commands that build it,
 * <OWB home>/repository/<REPOSITORY>.omb (the user name when no repository is given), one per line
 * but for line breaks in quoted values. OMBCONNECT replays it and OMBCOMMIT writes it anew. Every
 * object has a type, a name, properties, children and at most one reference (the object it is
 * bound to or implemented by). Commands:
 *
 *   OMBCONNECT user/password@host:port:service [USE REPOS 'R']     OMBDISCONNECT     OMBCOMMIT
 *   OMBCC '/P/M' | 'NAME' | '..'                                     change context
 *   OMBLIST PROJECTS | ORACLE_MODULES | TABLES | ...                names of the context's children
 *   OMBCREATE TYPE 'NAME' clauses                                    a child of the context
 *   OMBALTER TYPE 'NAME' clauses                                     a child of the context
 *   OMBDROP TYPE 'NAME'
 *   OMBRETRIEVE TYPE 'NAME' [TYPE 'NAME' ...] GET PROPERTIES (P1, P2)  | GET BOUND_OBJECT
 *              | GET <KIND> OPERATORS | GET <DIRECTION> GROUPS | GET <TYPE>S | GET CONNECTIONS
 *
 * Clauses: SET PROPERTIES (P1, P2) VALUES ('v1', 2) | SET REF TYPE 'PATH' |
 *          ADD TYPE 'NAME' [OF TYPE 'NAME' ...] [SET ...] |
 *          ADD CONNECTION FROM ATTRIBUTE 'A' OF GROUP 'G' OF OPERATOR 'O' TO ATTRIBUTE ... .
 * Types may be several words (TABLE OPERATOR, INPUT GROUP); in a path after the first, a word
 * names any type ending with it (OPERATOR 'O' finds the TABLE OPERATOR 'O'). GET BOUND_OBJECT
 * answers {TYPE PATH}, or only the name for a reference to a COLUMN, MEASURE or LEVEL_ATTRIBUTE.
 * Answers are Tcl lists; an unknown command or object is an error.
 */
package owb.omb;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One OMB session over the repositories kept under an OWB home.
 */
public class OmbSession
{
	private final File repositories;
	private File repositoryFile;
	private Node root;
	private Node context;

	/** An object of the repository */
	static class Node
	{
		String type, name, refType, refPath;
		Node parent;
		LinkedHashMap properties = new LinkedHashMap();
		ArrayList children = new ArrayList();

		Node(Node parent, String type, String name)
		{
			this.parent = parent;
			this.type = type;
			this.name = name;
			if (parent != null)
				parent.children.add(this);
		}

		/** Returns the child named name whose type is type, or ends with " " + type when loose */
		Node child(String type, String name, boolean loose)
		{
			for (int i = 0; i < children.size(); i++)
			{
				Node n = (Node) children.get(i);
				if (n.name.equals(name) && (n.type.equals(type) || (loose && n.type.endsWith(" " + type))))
					return n;
			}
			return null;
		}

		String path()
		{
			return parent == null ? "" : parent.path() + "/" + name;
		}
	}

	/**
	 * @param owbHome the OWB home, whose repository folder holds the repository files
	 */
	public OmbSession(String owbHome)
	{
		repositories = new File(owbHome, "repository");
	}

	/** Runs one command and returns its answer as a Tcl list */
	public String execute(String command) throws OmbException
	{
		Tokens t = new Tokens(command);
		String verb = t.word();
		if (verb.equals("OMBCONNECT"))
			return connect(t);
		if (root == null)
			throw new OmbException("Not connected: " + command);
		if (verb.equals("OMBDISCONNECT"))
			root = context = null;
		else if (verb.equals("OMBCOMMIT"))
			commit();
		else if (verb.equals("OMBCC"))
			context = resolve(t.quoted());
		else if (verb.equals("OMBLIST"))
			return list(names(context, singular(t.word())));
		else if (verb.equals("OMBCREATE"))
			clauses(new Node(context, type(t), t.quoted()), t);
		else if (verb.equals("OMBALTER"))
			clauses(find(context, t), t);
		else if (verb.equals("OMBDROP"))
			context.children.remove(find(context, t));
		else if (verb.equals("OMBRETRIEVE"))
			return retrieve(t);
		else
			throw new OmbException("Unknown command: " + command);
		t.end();
		return "";
	}

	private String connect(Tokens t) throws OmbException
	{
		String login = t.word();
		String repository = login.substring(0, login.indexOf('/'));
		if (t.next("USE"))
		{
			t.expect("REPOS");
			repository = t.quoted();
		}
		t.end();
		repositoryFile = new File(repositories, repository + ".omb");
		if (!repositoryFile.isFile())
			throw new OmbException("Repository " + repository + " does not exist");
		root = context = new Node(null, "REPOSITORY", repository);
		try
		{
			// a command ends at a line break outside its quoted strings
			String script = new String(Files.readAllBytes(repositoryFile.toPath()), "UTF-8");
			boolean quoted = false;
			for (int i = 0, from = 0; i <= script.length(); i++)
			{
				if (i < script.length() && script.charAt(i) == '\'')
					quoted = !quoted;
				else if (i == script.length() || !quoted && "\r\n".indexOf(script.charAt(i)) >= 0)
				{
					if (script.substring(from, i).trim().length() > 0)
						execute(script.substring(from, i));
					from = i + 1;
				}
			}
		}
		catch (IOException e)
		{
			root = context = null;
			throw new OmbException("Cannot read repository " + repository + ": " + e.getMessage());
		}
		catch (OmbException e)
		{
			root = context = null;
			throw e;
		}
		context = root;
		return "";
	}

	private Node resolve(String path) throws OmbException
	{
		Node n = path.startsWith("/") ? root : context;
		String[] names = path.split("/");
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].length() == 0)
				continue;
			Node next = names[i].equals("..") ? n.parent : null;
			for (int j = 0; next == null && j < n.children.size(); j++)
				if (((Node) n.children.get(j)).name.equals(names[i]))
					next = (Node) n.children.get(j);
			if (next == null)
				throw new OmbException("Object " + path + " does not exist");
			n = next;
		}
		return n;
	}

	/** Reads a type and a name and returns that child of parent */
	private Node find(Node parent, Tokens t) throws OmbException
	{
		String type = type(t);
		String name = t.quoted();
		Node n = parent.child(type, name, parent != context);
		if (n == null)
			throw new OmbException(type + " '" + name + "' does not exist in " + parent.path());
		return n;
	}

	/** Reads a type of one or more words, up to the quoted name */
	private static String type(Tokens t) throws OmbException
	{
		String type = t.word();
		while (!t.atQuote())
			type += " " + t.word();
		return type;
	}

	/**
	 * Reads the clauses of a command on node: SET clauses apply to node, or to the object the last
	 * ADD clause added under node.
	 */
	private void clauses(Node node, Tokens t) throws OmbException
	{
		Node current = node;
		while (t.more())
		{
			if (t.next("SET"))
			{
				if (t.next("REF"))
				{
					current.refType = type(t);
					current.refPath = t.quoted();
				}
				else
				{
					t.expect("PROPERTIES");
					ArrayList names = t.list();
					t.expect("VALUES");
					ArrayList values = t.list();
					for (int i = 0; i < names.size(); i++)
						current.properties.put(names.get(i), values.get(i));
				}
			}
			else
			{
				t.expect("ADD");
				if (t.next("CONNECTION"))
				{
					current = new Node(node, "CONNECTION", "");
					t.expect("FROM");
					current.properties.put("SOURCE", attributePath(t));
					t.expect("TO");
					current.properties.put("TARGET", attributePath(t));
					continue;
				}
				String type = type(t);
				String name = t.quoted();
				ArrayList owners = new ArrayList();
				while (t.next("OF"))
					owners.add(0, new String[]{type(t), t.quoted()});
				Node parent = node;
				for (int i = 0; i < owners.size(); i++)
				{
					String[] o = (String[]) owners.get(i);
					parent = parent.child(o[0], o[1], true);
					if (parent == null)
						throw new OmbException(o[0] + " '" + o[1] + "' does not exist in " + node.path());
				}
				current = new Node(parent, type, name);
			}
		}
	}

	/** Reads ATTRIBUTE 'A' OF GROUP 'G' OF OPERATOR 'O' and returns "O G A" */
	private static String attributePath(Tokens t) throws OmbException
	{
		String path = "";
		do
		{
			type(t);
			path = t.quoted() + (path.length() > 0 ? " " + path : "");
		}
		while (t.next("OF"));
		return path;
	}

	private String retrieve(Tokens t) throws OmbException
	{
		Node n = find(context, t);
		while (!t.next("GET"))
			n = find(n, t);
		String what = t.word();
		if (what.equals("PROPERTIES"))
		{
			ArrayList names = t.list();
			ArrayList values = new ArrayList();
			for (int i = 0; i < names.size(); i++)
				values.add(n.properties.containsKey(names.get(i)) ? n.properties.get(names.get(i)) : "");
			t.end();
			return list(values);
		}
		if (what.equals("BOUND_OBJECT"))
		{
			t.end();
			ArrayList bound = new ArrayList();
			if (n.refType != null && !n.refType.matches("COLUMN|MEASURE|LEVEL_ATTRIBUTE"))
				bound.add(n.refType);
			if (n.refType != null)
				bound.add(n.refPath);
			return list(bound);
		}
		if (what.equals("CONNECTIONS"))
		{
			t.end();
			ArrayList connections = new ArrayList();
			for (int i = 0; i < n.children.size(); i++)
			{
				Node c = (Node) n.children.get(i);
				if (c.type.equals("CONNECTION"))
					connections.add(c.properties.get("SOURCE") + " " + c.properties.get("TARGET"));
			}
			return list(connections);
		}
		String type = t.more() ? what + " " + singular(t.word()) : singular(what);
		t.end();
		return list(names(n, type));
	}

	private static ArrayList names(Node n, String type)
	{
		ArrayList names = new ArrayList();
		for (int i = 0; i < n.children.size(); i++)
		{
			Node c = (Node) n.children.get(i);
			if (c.type.equals(type))
				names.add(c.name);
		}
		return names;
	}

	/** TABLES gives TABLE, PROCESSES gives PROCESS, OPERATORS gives OPERATOR */
	private static String singular(String plural)
	{
		return plural.endsWith("SSES") ? plural.substring(0, plural.length() - 2) : plural.substring(0, plural.length() - 1);
	}

	/** Returns the items as a Tcl list: those with spaces, braces or nothing in braces */
	private static String list(List items)
	{
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < items.size(); i++)
		{
			String item = String.valueOf(items.get(i));
			out.append(i > 0 ? " " : "");
			out.append(item.length() == 0 || item.matches("(?s).*[\\s{}].*") ? "{" + item + "}" : item);
		}
		return out.toString();
	}

	/** Writes the repository as the commands that build it */
	private void commit() throws OmbException
	{
		try
		{
			PrintWriter out = new PrintWriter(repositoryFile, "UTF-8");
			for (int i = 0; i < root.children.size(); i++)
			{
				Node project = (Node) root.children.get(i);
				out.println("OMBCC '/'");
				out.println("OMBCREATE " + declaration(project));
				for (int j = 0; j < project.children.size(); j++)
				{
					Node module = (Node) project.children.get(j);
					out.println("OMBCC '" + project.path() + "'");
					out.println("OMBCREATE " + declaration(module));
					out.println("OMBCC '" + module.path() + "'");
					for (int k = 0; k < module.children.size(); k++)
					{
						Node object = (Node) module.children.get(k);
						out.println("OMBCREATE " + declaration(object));
						writeChildren(out, object, object, "");
					}
				}
			}
			out.close();
		}
		catch (IOException e)
		{
			throw new OmbException("Cannot write repository " + repositoryFile + ": " + e.getMessage());
		}
	}

	private static void writeChildren(PrintWriter out, Node top, Node parent, String owners)
	{
		for (int i = 0; i < parent.children.size(); i++)
		{
			Node n = (Node) parent.children.get(i);
			String alter = "OMBALTER " + top.type + " " + quote(top.name) + " ADD ";
			if (n.type.equals("CONNECTION"))
			{
				out.println(alter + "CONNECTION FROM " + attribute((String) n.properties.get("SOURCE")) + " TO "
					+ attribute((String) n.properties.get("TARGET")));
				continue;
			}
			String[] d = declaration(n).split(" SET ", 2);
			out.println(alter + d[0] + owners + (d.length > 1 ? " SET " + d[1] : ""));
			writeChildren(out, top, n, " OF " + n.type + " " + quote(n.name) + owners);
		}
	}

	private static String attribute(String path)
	{
		String[] p = path.split(" ");
		return "ATTRIBUTE " + quote(p[2]) + " OF GROUP " + quote(p[1]) + " OF OPERATOR " + quote(p[0]);
	}

	/** Returns TYPE 'NAME' with the SET clauses of its properties and reference */
	private static String declaration(Node n)
	{
		String s = n.type + " " + quote(n.name);
		if (!n.properties.isEmpty())
		{
			String names = "", values = "";
			for (Iterator it = n.properties.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				names += (names.length() > 0 ? ", " : "") + e.getKey();
				values += (values.length() > 0 ? ", " : "") + quote((String) e.getValue());
			}
			s += " SET PROPERTIES (" + names + ") VALUES (" + values + ")";
		}
		if (n.refType != null)
			s += " SET REF " + n.refType + " " + quote(n.refPath);
		return s;
	}

	private static String quote(String s)
	{
		return "'" + s.replace("'", "''") + "'";
	}

	/** Reads the words, 'quoted' strings, numbers and ( , ) of a command */
	static class Tokens
	{
		private final String s;
		private int pos = 0;

		Tokens(String s)
		{
			this.s = s;
		}

		private void skip()
		{
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
				pos++;
		}

		boolean more()
		{
			skip();
			return pos < s.length();
		}

		boolean atQuote()
		{
			return more() && s.charAt(pos) == '\'';
		}

		String word() throws OmbException
		{
			skip();
			int from = pos;
			while (pos < s.length() && !Character.isWhitespace(s.charAt(pos)) && "(),'".indexOf(s.charAt(pos)) < 0)
				pos++;
			if (from == pos)
				throw new OmbException("Syntax error at " + from + ": " + s);
			return s.substring(from, pos);
		}

		/** Reads the word if it comes next */
		boolean next(String word)
		{
			skip();
			if (!s.startsWith(word, pos) || (pos + word.length() < s.length() && !Character.isWhitespace(s.charAt(pos + word.length()))))
				return false;
			pos += word.length();
			return true;
		}

		void expect(String word) throws OmbException
		{
			if (!next(word))
				throw new OmbException("Expected " + word + " at " + pos + ": " + s);
		}

		String quoted() throws OmbException
		{
			if (!atQuote())
				throw new OmbException("Expected a quoted name at " + pos + ": " + s);
			StringBuffer out = new StringBuffer();
			for (pos++; pos < s.length(); pos++)
			{
				if (s.charAt(pos) == '\'')
				{
					if (pos + 1 < s.length() && s.charAt(pos + 1) == '\'')
						pos++;
					else
						break;
				}
				out.append(s.charAt(pos));
			}
			pos++;
			return out.toString();
		}

		/** Reads ( item, item ... ): quoted strings or words */
		ArrayList list() throws OmbException
		{
			ArrayList items = new ArrayList();
			skip();
			if (pos >= s.length() || s.charAt(pos++) != '(')
				throw new OmbException("Expected ( at " + pos + ": " + s);
			while (more() && s.charAt(pos) != ')')
			{
				items.add(atQuote() ? quoted() : word());
				skip();
				if (pos < s.length() && s.charAt(pos) == ',')
					pos++;
			}
			pos++;
			return items;
		}

		void end() throws OmbException
		{
			if (more())
				throw new OmbException("Unexpected " + s.substring(pos));
		}
	}
}
