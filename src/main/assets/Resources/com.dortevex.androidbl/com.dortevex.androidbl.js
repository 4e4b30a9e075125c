// Bundled CommonJS script of the com.dortevex.androidbl module; its API is the native module's.
exports.id = 'com.dortevex.androidbl';
