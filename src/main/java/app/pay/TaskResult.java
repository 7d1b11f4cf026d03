package app.pay;

/**
 * @param2 Payload - argument of the task.
 * @param3 extra - reserved for onPostExecute.
 */
public final class TaskResult  {
	/**
	 * Defaults to success false and operation "do nothing". The other constructors chain here.
	 */
	public TaskResult(){
		this.success = false;
		this.operation = OperationType.OPERATION_DO_NOTHING.code;
	}

	public TaskResult(Object payload){
		this();
		this.payload = payload;
	}

	public TaskResult(Object payload, Object extra){
		this(payload);
		this.extra = extra;
	}

	boolean success;
	String message;
	Object payload;
	Object extra;
	int operation;
}
