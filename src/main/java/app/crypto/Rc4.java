/*
 * An RC4 stream cipher. createState runs the key schedule into a 256-entry permutation, and crypt
 * XORs each byte with the keystream and saves both indices back into the state, so later crypt
 * calls on the same state continue one stream. decrypt builds a fresh state from a fixed key for
 * each call.
 */
package app.crypto;

public abstract class Rc4 {
	
	public static byte[] decrypt(byte[] buffer){
		if(buffer != null){
			Rc4State state = createState("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK");
			if(state != null){
				return crypt(buffer, state);
			}
		}
		return null;
	}
	
	
	public static Rc4State createState(String key){
		Rc4State state;
		int i,j;
		if(key != null){
			state = new Rc4State();
			for(i=0;i<256;i++){
				state.sBox[i] = i;
			}
			state.iIndex = 0;state.jIndex = 0;
			for(i=0,j=0;i<256;i++){
				// An empty key makes i % key.length() divide by zero, and this catch turns that
				// into a null state.
				try{
					j = (key.charAt(i%key.length()) + state.sBox[i] + j) % 256;
					int temp = state.sBox[i];
					state.sBox[i] = state.sBox[j];
					state.sBox[j] = temp;
				}catch (Exception e) {
					return null;
				}
				
			}
			return state;
		}
		return null;
	}
	
	public static byte[] crypt(byte[] buffer,Rc4State state){
		if(buffer != null && state != null){
			
			int i = state.iIndex;
			int j = state.jIndex;
			
			for(int k=0;k<buffer.length;k++){
				i = (i+1) % 256 ;
				j = (j+state.sBox[i])%256;
				//swap s[i],s[j]
				int temp = state.sBox[i];
				state.sBox[i] = state.sBox[j];
				state.sBox[j] = temp;
				int t = (state.sBox[i]+state.sBox[j])%256;
				// Encrypting and decrypting are the same XOR, and the caller's buffer is
				// overwritten in place and then returned.
				buffer[k] = (byte) (state.sBox[t] ^ buffer[k]);
			}
			
			// Storing the indices keeps the keystream position, so splitting data over several
			// calls gives the same bytes as one call.
			state.iIndex = i;
			state.jIndex = j;
			return buffer;
		}
		return null;
	}
	
	
	public static class Rc4State{
		public int[] sBox = new int[256];
		public int iIndex;
		public int jIndex;
	}
	
}
