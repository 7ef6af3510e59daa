/*
 * Consumer that routes on the kind given at construction. Kind 0 expects a PacketProcessor target
 * and an InputPacket value and reads the packet's ProcessingRequest, while any other kind expects
 * a fragment target and a Configuration value.
 */
package camera.pipeline;

import android.content.res.Configuration;

import androidx.fragment.app.a0_2;

import util.Consumer;

public final class FragmentConsumer implements Consumer {
    public final Object target;
    public final int kind;
    
    public FragmentConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void accept(Object object) {
        switch (this.kind) {
        case 0:
            final PacketProcessor processor = (PacketProcessor) this.target;
            final PacketProcessor.InputPacket inputPacket = (PacketProcessor.InputPacket) object;
            processor.getClass();
            final ProcessingRequest request = inputPacket.getProcessingRequest();
            request.getClass();
            throw null;
        
        default:
            final a0_2 fragment = (a0_2) this.target;
            final Configuration newConfig = (Configuration) object;
            // The configuration is passed on only when N() on the fragment returns true; otherwise
            // the call does nothing.
            if (fragment.N())
            fragment.h(false, newConfig);
        }
    }
}
