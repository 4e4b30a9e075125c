// Bundled CommonJS script of the com.dortevex.ptvservice module; its API is the native module's.
exports.id = 'com.dortevex.ptvservice';
