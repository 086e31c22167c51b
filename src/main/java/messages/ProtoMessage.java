package messages;

import com.google.firebase.messaging.I_2;

/**
 * Message holding an optional {@link Payload}.
 */
public final class ProtoMessage{

	private static final ProtoMessage EMPTY = new Builder().build();
	private final Payload payload;

	/**
	 * The payload may be null. A builder that never had setPayload called yields a message whose
	 * getPayload returns null.
	 */
	ProtoMessage(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Returns a new builder.
	 */
	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Returns the payload, or null if none was set.
	 */
	public Payload getPayload()  {
		return payload;
	}

	/**
	 * Returns this message as a {@code byte[]} array.
	 */
	public byte[] toByteArray(){
		return I_2.a(this);
	}

	/** Builder for {@link ProtoMessage}. */
	public static final class Builder {

		private Payload payload;

		Builder() {
			payload = null;
		}

		/**
		 * Sets the {@link Payload}.
		 */
		public Builder setPayload(Payload payload) {
			// Passing null clears a payload set earlier. Returns the same builder for chaining.
			this.payload = payload;
			return this;
		}

		/**
		 * Creates an instance of {@link ProtoMessage} using the ProtoMessage.Builder
		 */
		public ProtoMessage build() {
			// Each call creates a new message holding the current payload. Later setPayload calls
			// do not change messages already built.
			return new ProtoMessage(payload);
		}
	}
}
