package MITI.util;

import java.util.ArrayList;

/**
 * Collects the messages of a bridge run in the order they arrive.
 */
public class Log
{
	private ArrayList messages = new ArrayList();

	/** Adds a message to the log */
	public void addMessage(Message message)
	{
		messages.add(message);
	}

	/** Returns the messages added so far */
	public ArrayList getMessages()
	{
		return messages;
	}
}
