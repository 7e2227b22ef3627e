/* Stand-in for the native libraries stlport_shared and marsxlog that MainApplication loads: the
   build compiles this empty file into both, so System.loadLibrary finds them. */
