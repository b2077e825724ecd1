package app.util;

/**
 * 32-bit murmur3 hash of a range of bytes.
 */
public class Murmur3 {
    public static int hash32(byte[] bytes, int offset, int len, int seed) {
        int h1 = seed;

        // step through the buffer, mixing it into hash as ints
        int end = offset + (len & ~3);  // 0xfffffffc bitmask
        // Only whole 4-byte blocks are read here; for len 10, end is offset+8 and the last 2 bytes
        // go to the tail switch.
        for (int i=offset; i<end; i+=4) {
            // Bytes are read little-endian; the top byte needs no mask because shifting by 24
            // drops its sign-extension bits.
            int word = (bytes[  i  ]&0xff) |
                ((bytes[i+1]&0xff)<<8) |
                ((bytes[i+2]&0xff)<<16) |
                    (bytes[i+3]<<24);

            word *= -862048943;
            word = (word << 15) | (word >>> 17);  // rotl(word, 15)
            word *= 461845907;
            h1 ^= word;
            h1 = (h1 << 13 | h1 >>> 19) * 5 + -430675100;
        }

        // process last 1-3 bytes in buffer
        int word = 0;
        // The cases deliberately fall through so that 3 leftover bytes also add the second and
        // first bytes.
        switch(len & 3) {
            case 3: word ^= (bytes[end+2]&0xff) << 16;  // and fall through
            case 2: word ^= (bytes[end+1]&0xff) << 8;  // and fall through
            case 1: word ^= (bytes[end]&0xff);
                word *= -862048943;
                word = (word >>> 17) | (word << 15);
                word *= 461845907;
                h1 ^= word;
                break;
        }

        // finalize for good bit mixing
        h1 ^= len;
        h1 = (h1 ^ (h1 >>> 16)) * -2048144789;
        h1 = (h1 ^ (h1 >>> 13)) * -1028477387;
        h1 ^= h1 >>> 16;
        return h1;
    }
}
